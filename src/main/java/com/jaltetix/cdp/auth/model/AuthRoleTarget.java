package com.jaltetix.cdp.auth.model;

import java.io.Serializable;

/**
 * Binds a role to one target. Its member code "USR" equals AuthFuncPermission.TARGET_TYPE_USER, so
 * the two type fields share values.
 */
public class AuthRoleTarget implements Serializable {

	public static final String TARGET_TYPE_MEMBER = "USR";
	public static final String TARGET_TYPE_DEPT = "DEP";
	public static final String TARGET_TYPE_DEPT_ROLE = "DPR";
	public static final String TARGET_TYPE_GROUP = "GRP";
	public static final String TARGET_TYPE_GROUP_ROLE = "GPR";
	
	private String artId;
	private String roleId;
	private String targetId;
	private String targetName;
	private String targetType;
	
	/**
	 * roleId and authRole are independent fields. Setting one does not update the other, so a
	 * caller changing the role must set both.
	 */
	private AuthRole authRole;

	// Constructors

	// basic auth target info (do not include relations)
	public AuthRoleTarget(){}
	
	/**
	 * artId and authRole stay null after this constructor.
	 */
	public AuthRoleTarget(String roleId, String targetId, String targetName, String targetType){
		this.roleId = roleId;
		this.targetId = targetId;
		this.targetName = targetName;
		this.targetType = targetType;		
	}

	// Property accessors
	
	/**
	 * @return the artId
	 */
	public String getArtId() {
		return artId;
	}

	/**
	 * @param artId the artId to set
	 */
	public void setArtId(String artId) {
		this.artId = artId;
	}

	/**
	 * @return the roleId
	 */
	public String getRoleId() {
		return roleId;
	}

	/**
	 * @param roleId the roleId to set
	 */
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	/**
	 * @return the targetId
	 */
	public String getTargetId() {
		return targetId;
	}

	/**
	 * @param targetId the targetId to set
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
	 * @param targetName the targetName to set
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
	 * @param targetType the targetType to set
	 */
	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	/**
	 * @return the authRole
	 */
	public AuthRole getAuthRole() {
		return authRole;
	}

	/**
	 * @param authRole the authRole to set
	 */
	public void setAuthRole(AuthRole authRole) {
		this.authRole = authRole;
	}
}
