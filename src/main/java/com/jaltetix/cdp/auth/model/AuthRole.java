/*
 * Holds a role with its name, two timestamps, a set of AuthRoleTarget entries and an ordered list
 * of AuthFuncPermission entries. Both collections start empty, and their getters return the live
 * collections, so adding to the returned set or list changes this role directly.
 */
package com.jaltetix.cdp.auth.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AuthRole implements Serializable {
	private String roleId;
	private String name;
	private Date createDate;
	private Date lastModifyDate;
	/**
	 * A set, so equal targets are kept once, as decided by the equals and hashCode of
	 * AuthRoleTarget.
	 */
	private Set<AuthRoleTarget> authRoleTargetSet = new HashSet<AuthRoleTarget>();
	/**
	 * A list, so it keeps insertion order and allows the same permission more than once.
	 */
	private List<AuthFuncPermission> authFuncPermissionList = new ArrayList<AuthFuncPermission>();

	public AuthRole() {
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public Set<AuthRoleTarget> getAuthRoleTargetSet() {
		return authRoleTargetSet;
	}

	public void setAuthRoleTargetSet(Set<AuthRoleTarget> authRoleTargetSet) {
		this.authRoleTargetSet = authRoleTargetSet;
	}

	public List<AuthFuncPermission> getAuthFuncPermissionList() {
		return authFuncPermissionList;
	}

	public void setAuthFuncPermissionList(List<AuthFuncPermission> authFuncPermissionList) {
		this.authFuncPermissionList = authFuncPermissionList;
	}
}
