/*
 * Serializable bean holding one module's configuration content for one member, keyed by configId.
 * ModuleConfigDAOImpl fills only moduleId and memberId on a fresh instance to look one up.
 */
package com.jaltetix.cdp.admin.model;

import java.io.Serializable;

public class ModuleConfig implements Serializable{

	/** 
	 * key for this model
	 */
	private String configId;
	private String moduleId;
	private String memberId;
	/**
	 * Raw configuration text; this class puts no format or length rule on it.
	 */
	private String configContent;
	
	/**
	 * Constructor for ModuleConfig.
	 */
	public ModuleConfig() {}

	/**
	 * Constructor for ModuleConfig.
	 */
	public ModuleConfig(String moduleId, String memberId, String configContent)
	{
		// configId stays null here, so a bean built this way has no key until setConfigId is
		// called.
		this.moduleId = moduleId;
		this.memberId = memberId;
		this.configContent = configContent;
	}
	
	public String getConfigId() {
		return configId;
	}

	public void setConfigId(String configId) {
		this.configId = configId;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getConfigContent() {
		return configContent;
	}

	public void setConfigContent(String configContent) {
		this.configContent = configContent;
	}
}
