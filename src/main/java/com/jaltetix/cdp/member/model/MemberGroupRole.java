/*
 * Describes a role defined within one member group, holding that MemberGroup object along with a
 * name, a leader flag, priority, type and two timestamps.
 */
package com.jaltetix.cdp.member.model;

import java.io.Serializable;
import java.util.Date;

public class MemberGroupRole implements Serializable {
	private String roleId;
	/**
	 * The group object itself, not its id; it is null until set.
	 */
	private MemberGroup memberGroup;
	private String name;
	/**
	 * A String, not a boolean; which values mark a leader is decided by callers, and a new
	 * instance holds null.
	 */
	private String isLeader;
	private Integer priority;
	private String type;
	private Date createDate;
	private Date lastModifyDate;

	public MemberGroupRole() {
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public MemberGroup getMemberGroup() {
		return memberGroup;
	}

	public void setMemberGroup(MemberGroup memberGroup) {
		this.memberGroup = memberGroup;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsLeader() {
		return isLeader;
	}

	public void setIsLeader(String isLeader) {
		this.isLeader = isLeader;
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
