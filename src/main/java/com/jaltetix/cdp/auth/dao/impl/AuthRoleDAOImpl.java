/*
 * Stores roles together with their function-permission mappings, whose targetId is the role id.
 * Deleting a role first removes its mappings, adding a role inserts one mapping per entry of its
 * list, and saving replaces the stored mappings with that list. getRolesByTarget filters roles
 * through their authRoleTargetSet by target id.
 */
package com.jaltetix.cdp.auth.dao.impl;

import com.jaltetix.cdp.auth.dao.AuthFuncPermissionDAO;
import com.jaltetix.cdp.auth.dao.AuthRoleDAO;
import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.auth.model.AuthRole;
import com.jaltetix.cdp.dao.criterion.EqCriterion;
import com.jaltetix.cdp.dao.criterion.SubCriterion;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.web.util.PagerBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 役割DAO実装
 */
public class AuthRoleDAOImpl extends BaseDAOWebappImpl implements AuthRoleDAO {

	/**
	 * Must be injected through setAuthFuncPermissionDAO before deleteById, addObject or saveObject
	 * is called.
	 */
	private AuthFuncPermissionDAO permissionDAO;

	/**
	 * @param dao
	 *            authFuncPermissionDAO を設定する。
	 */
	public void setAuthFuncPermissionDAO(AuthFuncPermissionDAO dao) {
		this.permissionDAO = dao;
	}

	/**
	 * @see com.jaltetix.cdp.dao.BaseDAO#deleteById(java.lang.Class, java.io.Serializable)
	 */
	public void deleteById(Class entityClass, Serializable id) throws Exception {
		// 権限機能マッピングの削除
		List permissionList = permissionDAO.getPermissionsByTarget((String) id);
		if (permissionList.size() > 0) {
			permissionDAO.deleteAll(permissionList);
		}

		super.deleteById(entityClass, id);
	}

	/**
	 * @see com.jaltetix.cdp.dao.BaseDAO#addObject(java.lang.Object)
	 */
	public void addObject(Object obj) throws Exception {
		AuthRole role = (AuthRole) obj;
		if (role.getCreateDate() == null) {
			role.setCreateDate(getCurrentDate());
		}
		// Both dates are equal on insert, so an unmodified role shows its creation time as its
		// last change.
		role.setLastModifyDate(role.getCreateDate());

		super.addObject(obj);

		// 権限機能マッピング
		if (role.getAuthFuncPermissionList().size() > 0) {
			Iterator permissionItr = role.getAuthFuncPermissionList().iterator();
			while (permissionItr.hasNext()) {
				AuthFuncPermission permission = (AuthFuncPermission) permissionItr.next();
				// The role is inserted first, and each mapping then takes the role id the role has
				// after that insert.
				permission.setTargetId(role.getRoleId());
				permissionDAO.addObject(permission);
			}
		}

	}

	/**
	 * @see com.jaltetix.cdp.dao.BaseDAO#saveObject(java.lang.Object)
	 */
	public void saveObject(Object obj) throws Exception {
		AuthRole role = (AuthRole) obj;
		role.setLastModifyDate(this.getCurrentDate());

		super.saveObject(obj);

		// 権限機能マッピング
		List originalPermissionList = permissionDAO.getPermissionsByTarget(role.getRoleId());
		// Existing mappings are deleted and the list is re-added, so after a save the stored
		// mappings match the list exactly; an empty list clears them all.
		if (originalPermissionList.size() > 0) {
			permissionDAO.deleteAll(originalPermissionList);
		}
		if (role.getAuthFuncPermissionList().size() > 0) {
			Iterator permissionItr = role.getAuthFuncPermissionList().iterator();
			while (permissionItr.hasNext()) {
				AuthFuncPermission permission = (AuthFuncPermission) permissionItr.next();
				permission.setTargetId(role.getRoleId());
				permissionDAO.addObject(permission);
			}
		}
	}

	/**
	 * @see com.jaltetix.cdp.auth.dao.AuthRoleDAO#getRolesByTarget(java.lang.String, com.jaltetix.cdp.web.util.PagerBean)
	 */
	public PagerBean getRolesByTarget(String targetId, PagerBean pager) {
		List criterionList = new ArrayList();
		criterionList.add(new EqCriterion("targetId", targetId));
		// A role qualifies when some entry of its authRoleTargetSet has a targetId equal to the
		// argument.
		pager.addQueryCriterion(new SubCriterion("authRoleTargetSet", criterionList));
		return getObjects(new AuthRole(), pager);
	}
}
