/*
 * Holds one module record: ids, name, priority, status, type, creation date and a set of
 * SysModuleTarget entries. Every setter stores its argument as given with no checks, so any value,
 * including null, is kept.
 */
package com.jaltetix.cdp.admin.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class SysModule implements Serializable {
	/**
	 * Default priority value; the priority field does not start at it, so a new instance has a
	 * null priority until setPriority is called.
	 */
	public static final int PRIORITY_DEFAULT = 50;

	private String moduleId;
	private String funcRootId;
	private String name;
	private Integer priority;
	private String status;
	private String type;
	private Date createDate;
	/**
	 * Starts as an empty HashSet, so a fresh instance returns an empty set rather than null,
	 * though the setter can still replace it with null.
	 */
	private Set<SysModuleTarget> sysModuleTargetSet = new HashSet<SysModuleTarget>();

	public SysModule() {
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getFuncRootId() {
		return funcRootId;
	}

	public void setFuncRootId(String funcRootId) {
		this.funcRootId = funcRootId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Set<SysModuleTarget> getSysModuleTargetSet() {
		return sysModuleTargetSet;
	}

	public void setSysModuleTargetSet(Set<SysModuleTarget> sysModuleTargetSet) {
		this.sysModuleTargetSet = sysModuleTargetSet;
	}
}
