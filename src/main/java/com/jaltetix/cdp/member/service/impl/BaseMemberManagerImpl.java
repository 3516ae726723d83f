/*
 * Gives member service implementations an AuthManager and two helpers for the function permissions
 * attached to a target id. One deletes every permission of a target; the other reconciles a
 * target's stored permissions with a new list, and subclasses such as MemberAccountManagerImpl
 * call it right after storing their entity.
 */
package com.jaltetix.cdp.member.service.impl;

import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.auth.service.AuthManager;
import com.jaltetix.cdp.service.impl.GenericServiceManagerImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseMemberManagerImpl extends GenericServiceManagerImpl {
	protected AuthManager authMgr;

	/**
	 * Must be called before either helper runs, because both dereference authMgr.
	 */
	public void setAuthManager(AuthManager mgr) {
		this.authMgr = mgr;
	}

	protected void deleteAuthFuncPermissionsByTarget(String targetId) throws Exception {
		List<AuthFuncPermission> permissionList = authMgr.getAuthFuncPermissionsByTarget(targetId);
		for(AuthFuncPermission permission: permissionList) {
			authMgr.deleteAuthFuncPermission(permission.getPermissionId());
		}
	}

	/**
	 * Matches by funcId. With stored A and B and new B and C, B is dropped from both sides, A is
	 * deleted, and C is added with this target's id, name and type. The caller's list is changed
	 * in place, so it must be non-null and support removal.
	 */
	protected void processAuthFuncPermissionList(List<AuthFuncPermission> newAuthFuncPermissionList, String targetId,
			String targetName, String targetType) throws Exception {
		List<AuthFuncPermission> originalPermissionList = authMgr.getAuthFuncPermissionsByTarget(targetId);
		Map originalPermissionMap = new HashMap();

		for (AuthFuncPermission originalPermission : originalPermissionList)
			originalPermissionMap.put(originalPermission.getFuncId(), originalPermission);
		for (Iterator newPermissionItr = newAuthFuncPermissionList.iterator(); newPermissionItr.hasNext();) {
			AuthFuncPermission newPermission = (AuthFuncPermission) newPermissionItr.next();
			if (originalPermissionMap.get(newPermission.getFuncId()) != null) {
				newPermissionItr.remove();
				originalPermissionMap.remove(newPermission.getFuncId());
			}
		}
		AuthFuncPermission remnantPermission;
		for (Iterator remnantPermissionItr = originalPermissionMap.values().iterator(); remnantPermissionItr
				.hasNext();) {
			remnantPermission = (AuthFuncPermission) remnantPermissionItr.next();

			this.authMgr.deleteAuthFuncPermission(remnantPermission.getPermissionId());
		}

		for (AuthFuncPermission newPermission : newAuthFuncPermissionList) {
			newPermission.setTargetId(targetId);
			newPermission.setTargetName(targetName);
			newPermission.setTargetType(targetType);
			authMgr.addAuthFuncPermission(newPermission);
		}
	}
}
