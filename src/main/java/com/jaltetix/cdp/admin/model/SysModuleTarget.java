/*
 * Serializable bean linking a module to one target, such as a member, department, department role,
 * group or group role. The target is identified by targetId and typed by one of the three-letter
 * codes declared here. It keeps both a moduleId string and a SysModule reference, and nothing in
 * this class keeps the two in step.
 */
package com.jaltetix.cdp.admin.model;

import java.io.Serializable;

public class SysModuleTarget implements Serializable
{
	/* 作用對象類型 */
	public static final String TARGET_TYPE_MEMBER = "USR";
	public static final String TARGET_TYPE_DEPT = "DEP";
	public static final String TARGET_TYPE_DEPT_ROLE = "DPR";
	public static final String TARGET_TYPE_GROUP = "GRP";
	public static final String TARGET_TYPE_GROUP_ROLE = "GPR";

	/** 
	 * key for this model
	 */
	private String smtId;
	
	private String moduleId;

	private String targetId;
	
	private String targetName;
	
	/**
	 * The constructor and setter store any string here; nothing checks it against the TARGET_TYPE
	 * codes.
	 */
	private String targetType;
	
	/**
	 * Independent of moduleId: setting one leaves the other unchanged.
	 */
	private SysModule sysModule;

    /*
     *
     * Constructor
     *
     */
	public SysModuleTarget() {}
	
    /**
     * smtId and sysModule stay null until their setters are called.
     */
    public SysModuleTarget(String moduleId, String targetId, String targetName, String targetType)
    {
    	this.moduleId = moduleId;
    	this.targetId = targetId;
        this.targetName = targetName;
        this.targetType = targetType;
    }

    public String getSmtId() {
		return smtId;
	}

	public void setSmtId(String smtId) {
		this.smtId = smtId;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getTargetType() {
		return targetType;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	public SysModule getSysModule() {
		return sysModule;
	}

	public void setSysModule(SysModule sysModule) {
		this.sysModule = sysModule;
	}
}
