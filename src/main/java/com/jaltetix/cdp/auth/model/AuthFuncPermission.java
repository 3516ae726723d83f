package com.jaltetix.cdp.auth.model;

import java.io.Serializable;

/**
 * Grants one function (funcId) to one target. targetType says what kind of id targetId holds.
 */
public class AuthFuncPermission implements Serializable {
	/**
	 * These codes match AuthRoleTarget for users, departments, department roles, groups and group
	 * roles. SUB and AUR exist only here.
	 */
	public static final String TARGET_TYPE_USER = "USR";
	public static final String TARGET_TYPE_DEPT = "DEP";
	public static final String TARGET_TYPE_DEPT_ROLE = "DPR";
	public static final String TARGET_TYPE_GROUP = "GRP";
	public static final String TARGET_TYPE_GROUP_ROLE = "GPR";
	public static final String TARGET_TYPE_SUBSTITUTE = "SUB";
	public static final String TARGET_TYPE_AUTH_ROLE = "AUR";

	private String permissionId;
	private String funcId;
	private String targetId;
	private String targetName;
	private String targetType;

	// Constructors
	public AuthFuncPermission() {
	}

	/**
	 * permissionId is left null and must be set separately.
	 */
	public AuthFuncPermission(String funcId, String targetId,
			String targetName, String targetType) {
		this.funcId = funcId;
		this.targetId = targetId;
		this.targetName = targetName;
		this.targetType = targetType;
	}

	/**
	 * @return the permissionId
	 */
	public String getPermissionId() {
		return permissionId;
	}

	/**
	 * @param permissionId
	 *            the permissionId to set
	 */
	public void setPermissionId(String permissionId) {
		this.permissionId = permissionId;
	}

	/**
	 * @return the funcId
	 */
	public String getFuncId() {
		return funcId;
	}

	/**
	 * @param funcId
	 *            the funcId to set
	 */
	public void setFuncId(String funcId) {
		this.funcId = funcId;
	}

	/**
	 * @return the targetId
	 */
	public String getTargetId() {
		return targetId;
	}

	/**
	 * @param targetId
	 *            the targetId to set
	 */
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	/**
	 * @return the targetName
	 */
	public String getTargetName() {
		return targetName;
	}

	/**
	 * @param targetName
	 *            the targetName to set
	 */
	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	/**
	 * @return the targetType
	 */
	public String getTargetType() {
		return targetType;
	}

	/**
	 * @param targetType
	 *            the targetType to set
	 */
	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

}
