/*
 * Describes a role defined within one department, pointing to that MemberDept object, with a name,
 * a manager flag, priority, type and two timestamps.
 */
package com.jaltetix.cdp.member.model;

import java.io.Serializable;
import java.util.Date;

public class MemberDeptRole implements Serializable {
	private String roleId;
	private MemberDept memberDept;
	private String name;
	/**
	 * A String, not a boolean: the values that mark a manager are set by callers and not checked
	 * here, and it is null on a new instance.
	 */
	private String isManager;
	/**
	 * Integer, so an unset priority is null rather than zero.
	 */
	private Integer priority;
	private String type;
	private Date createDate;
	private Date lastModifyDate;

	public MemberDeptRole() {
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public MemberDept getMemberDept() {
		return memberDept;
	}

	public void setMemberDept(MemberDept memberDept) {
		this.memberDept = memberDept;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsManager() {
		return isManager;
	}

	public void setIsManager(String isManager) {
		this.isManager = isManager;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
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

	public Date getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Date lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}
}
