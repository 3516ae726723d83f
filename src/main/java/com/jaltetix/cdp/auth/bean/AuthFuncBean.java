package com.jaltetix.cdp.auth.bean;

import com.jaltetix.cdp.auth.model.AuthFunc;
import com.jaltetix.cdp.auth.model.AuthFuncPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 複合BEAN　（権限・権限対象一体）
 */
public class AuthFuncBean {

	/**
	 * 権限
	 */
	protected AuthFunc authFunc;
	/**
	 * 所属権限対象機能一覧
	 */
	protected List<AuthFuncPermission> authFuncPermissionList = new ArrayList<AuthFuncPermission>();

	/**
	 * @return Returns the authFunc.
	 */
	public AuthFunc getAuthFunc() {
		// Returns the live list, so changes a caller makes show up in this bean.
		return authFunc;
	}

	/**
	 * @param authFunc
	 *            The authFunc to set.
	 */
	public void setAuthFunc(AuthFunc authFunc) {
		// Stored as given; no copy is made.
		this.authFunc = authFunc;
	}

	/**
	 * @return Returns the authFuncPermissionList.
	 */
	public List<AuthFuncPermission> getAuthFuncPermissionList() {
		return authFuncPermissionList;
	}

	/**
	 * @param authFuncPermissionList
	 *            The authFuncPermissionList to set.
	 */
	public void setAuthFuncPermissionList(List<AuthFuncPermission> authFuncPermissionList) {
		// Replaces the list reference. Without this call the list stays the empty one created with
		// the bean, never null.
		this.authFuncPermissionList = authFuncPermissionList;
	}

}
