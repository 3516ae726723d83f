/*
 * Looks up function-permission mappings by target, by function or by a list of targets, always
 * through an instance of the mapping class configured in CdpAuthConst.
 */
package com.jaltetix.cdp.auth.dao.impl;

import com.jaltetix.cdp.auth.CdpAuthConst;
import com.jaltetix.cdp.auth.dao.AuthFuncPermissionDAO;
import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;

import java.util.List;

/**
 * システム権限機能マッピングDAO実装
 */
public class AuthFuncPermissionDAOImpl extends BaseDAOWebappImpl implements AuthFuncPermissionDAO {

	/**
	 * @see com.jaltetix.cdp.auth.dao.AuthFuncPermissionDAO#getPermissionsByTarget(java.lang.String)
	 */
	public List getPermissionsByTarget(String targetId) throws Exception {

		// Query by example: only targetId is set, so every mapping for that target is returned.
		AuthFuncPermission permission = (AuthFuncPermission) CdpAuthConst.AUTH_FUNC_PERMISSION_CLASS.newInstance();

		permission.setTargetId(targetId);
		return getObjects(permission);
	}

	/**
	 * @see com.jaltetix.cdp.auth.dao.AuthFuncPermissionDAO#getPermissionsByFunc(java.lang.String)
	 */
	public List getPermissionsByFunc(String funcId) throws Exception {
		// The same pattern keyed on funcId; AuthFuncDAOImpl uses it to clear a function's mappings
		// before deleting the function.
		AuthFuncPermission permission = (AuthFuncPermission) CdpAuthConst.AUTH_FUNC_PERMISSION_CLASS.newInstance();

		permission.setFuncId(funcId);
		return getObjects(permission);
	}

	/**
	 * @see com.jaltetix.cdp.auth.dao.AuthFuncPermissionDAO#getPermissionsByTargetList(java.util.List)
	 */
	public List getPermissionsByTargetList(List targetIdList) throws Exception {
		// Matches mappings whose targetId is in the given list.
		return getObjectsByIn(CdpAuthConst.AUTH_FUNC_PERMISSION_CLASS.newInstance(), "targetId", targetIdList);
	}

}
