/*
 * Resolves, once when the class is loaded, the concrete classes that the auth DAOs instantiate for
 * the four auth models. Each constant comes from CdpModelUtil.getInstanceClass, given an
 * "instance.class" property read through CdpContext and the matching model class. The properties
 * must therefore be readable before any constant is first used.
 */
package com.jaltetix.cdp.auth;

import com.jaltetix.cdp.auth.model.AuthFunc;
import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.auth.model.AuthRole;
import com.jaltetix.cdp.auth.model.AuthRoleTarget;
import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.model.util.CdpModelUtil;

/**
 * 認証定数クラス
 */
public class CdpAuthConst {
	/**
	 * AuthFuncインスタンスクラス
	 */
	public static final Class AUTH_FUNC_INSTANCE_CLASS;
	/**
	 * AuthFuncPermissionインスタンスクラス
	 */
	public static final Class AUTH_FUNC_PERMISSION_CLASS;
	/**
	 * AuthRoleインスタンスクラス
	 */
	public static final Class AUTH_ROLE_INSTANCE_CLASS;
	/**
	 * AuthRoleTargetインスタンスクラス
	 */
	public static final Class AUTH_ROLE_TARGET_INSTANCE_CLASS;

	/**
	 * クラスロード時
	 */
	static {
		// An exception in any of these calls fails class initialisation, and every later use of
		// CdpAuthConst then fails as well.
		AUTH_FUNC_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(
				CdpContext.getProperties("authFunc.instance.class"), AuthFunc.class);
		AUTH_FUNC_PERMISSION_CLASS = CdpModelUtil.getInstanceClass(
				CdpContext.getProperties("authFuncPermission.instance.class"), AuthFuncPermission.class);
		AUTH_ROLE_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(
				CdpContext.getProperties("authRole.instance.class"), AuthRole.class);
		AUTH_ROLE_TARGET_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(
				CdpContext.getProperties("authRoleTarget.instance.class"), AuthRoleTarget.class);
	}

}
