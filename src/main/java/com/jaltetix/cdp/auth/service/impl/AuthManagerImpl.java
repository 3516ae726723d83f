package com.jaltetix.cdp.auth.service.impl;

import com.jaltetix.cdp.admin.CdpAdminConst;
import com.jaltetix.cdp.admin.model.SysModule;
import com.jaltetix.cdp.admin.service.ModuleManager;
import com.jaltetix.cdp.auth.CdpAuthConst;
import com.jaltetix.cdp.auth.bean.AuthFuncBean;
import com.jaltetix.cdp.auth.dao.AuthFuncDAO;
import com.jaltetix.cdp.auth.dao.AuthFuncPermissionDAO;
import com.jaltetix.cdp.auth.dao.AuthRoleDAO;
import com.jaltetix.cdp.auth.model.AuthFunc;
import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.auth.model.AuthRole;
import com.jaltetix.cdp.auth.service.AuthManager;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;
import com.jaltetix.cdp.service.impl.GenericServiceManagerImpl;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of Auth Manager interface. 提供授權管理、角色管理的共用方法。
 */
public class AuthManagerImpl extends GenericServiceManagerImpl implements AuthManager {

	protected AuthFuncDAO funcDAO;

	protected AuthFuncPermissionDAO funcPermissionDAO;
	
	protected AuthRoleDAO roleDAO;

	protected ModuleManager moduleMgr;

	/**
	 * Set Auth Function DAO
	 * 
	 * @param dao
	 */
	public void setAuthFuncDAO (AuthFuncDAO dao) {
		this.funcDAO = dao;
	}

	/**
	 * Set Auth Function Permission DAO.
	 * 
	 * @param dao
	 */
	public void setAuthFuncPermissionDAO (
			AuthFuncPermissionDAO dao) {
		this.funcPermissionDAO = dao;
	}

	/**
	 * Set Auth Role DAO.
	 * 
	 * @param dao
	 */
	public void setAuthRoleDAO (AuthRoleDAO dao) {
		this.roleDAO = dao;
	}

	/**
	 * Set Module Manager.
	 * 
	 * @param mgr
	 */
	public void setModuleManager (ModuleManager mgr) {
		this.moduleMgr = mgr;
	}

	/**
	 * Add Auth Function.
	 * 
	 * @param func
	 */
	public void addAuthFunc (AuthFunc func) throws Exception {
		funcDAO.addObject(func);
	}

	/**
	 * Add Auth Role.
	 * 
	 * @param role
	 */
	public void addAuthRole (AuthRole role) throws Exception {
		roleDAO.addObject(role);
	}

	/**
	 * Delete Auth Function.
	 */
	public void deleteAuthFunc (String funcId) throws Exception {
		funcDAO.deleteById(CdpAuthConst.AUTH_FUNC_INSTANCE_CLASS, funcId);
	}

	/**
	 * Delete Auth Role.
	 */
	public void deleteAuthRole (String roleId) throws Exception {
		roleDAO.deleteById(CdpAuthConst.AUTH_ROLE_INSTANCE_CLASS, roleId);
	}

	/**
	 * Save Auth Function. A top-level function also updates its system module.
	 * 
	 * @param func
	 */
	public void saveAuthFunc (AuthFunc func) throws Exception {
		funcDAO.saveObject(func);
		// Depth 0 marks a top-level function; the DAO save has just recomputed it.
		if (func.getDepth().intValue() == 0) {
			SysModule module = (SysModule) moduleMgr.findById(CdpAdminConst.SYS_MODULE_INSTANCE_CLASS, func
					.getModuleId());
			if (module == null) {
				throw new EntityNotFoundException(CdpAdminConst.SYS_MODULE_INSTANCE_CLASS, func.getModuleId());
			}
			module.setName(func.getName());
			// funcIndex must be a decimal integer string: "005" becomes priority 5, and anything
			// non-numeric throws NumberFormatException.
			module.setPriority(Integer.parseInt(func.getFuncIndex()));
			// Status must not be null; any value other than "Y" gives the module "N".
			if (func.getStatus().equals("Y")) {
				module.setStatus("Y");
			} else {
				module.setStatus("N");
			}
			// The targets are copied out, cleared and re-added, so the module keeps the same set
			// object with the same contents.
			Set newSet = new HashSet();
			newSet.addAll(module.getSysModuleTargetSet());
			module.getSysModuleTargetSet().clear();
			module.getSysModuleTargetSet().addAll(newSet);
			moduleMgr.saveSysModule(module);
		}

	}

	/**
	 * Save Auth Role.
	 */
	public void saveAuthRole (AuthRole role) throws Exception {
		roleDAO.saveObject(role);
	}

	/**
	 * Add Auth Function Permission.
	 */
	public void addAuthFuncPermission (AuthFuncPermission permission) throws Exception {
		funcPermissionDAO.addObject(permission);
	}

	/**
	 * Delete Auth Function Permission.
	 */
	public void deleteAuthFuncPermission (String permissionId) throws Exception {
		funcPermissionDAO.deleteById(CdpAuthConst.AUTH_FUNC_PERMISSION_CLASS, permissionId);
	}

	/**
	 * Get list of Auth Function Permission by Function ID.
	 * 
	 * @return list of Auth Function Permission List
	 */
	public List getAuthFuncPermissionsByFunc (String funcId) throws Exception {
		return funcPermissionDAO.getPermissionsByFunc(funcId);
	}

	/**
	 * Get list of Auth Function Permission by Target ID.
	 * 
	 * @return list of Auth Function Permission List
	 */
	public List getAuthFuncPermissionsByTarget (String targetId) throws Exception {
		return funcPermissionDAO.getPermissionsByTarget(targetId);
	}

	/**
	 * Get PagerBean of permitted Auth Functions by Target ID.
	 * 
	 * @return the PagerBean of permitted Auth Functions
	 */
	public PagerBean getPermittedAuthFuncsByTarget (String targetId, PagerBean pager) throws Exception {
		return funcDAO.getPermittedFuncsByTarget(targetId, pager);
	}

	/**
	 * Get list of child Auth Functions by Parent ID.
	 */
	public List getChildAuthFuncs (String parentId) throws Exception {
		return funcDAO.getChildFuncs(parentId);
	}

	/**
	 * Get PagerBean of Auth Roles by target.
	 * 
	 * @return the PagerBean of Auth Roles
	 */
	public PagerBean getAuthRolesByTarget (String targetId, PagerBean pager) {
		return roleDAO.getRolesByTarget(targetId, pager);
	}

	/**
	 * Only the function is added; the bean's permission list is not used here.
	 */
	public void addAuthFunc (AuthFuncBean funcBean) throws Exception {
		this.addAuthFunc(funcBean.getAuthFunc());
	}

	/**
	 * Reconciles permissions by targetId. With stored targets {A, B} and new {B, C}, B is dropped
	 * from the new list and kept, A is deleted and C is added. The caller's list is modified. If
	 * several stored permissions share a targetId, only the last one read takes part.
	 */
	protected void processAuthFuncPermissionList(String funcId, List<AuthFuncPermission> newAuthFuncPermissionList)
			throws Exception {
		List<AuthFuncPermission> originalPermissionList = getAuthFuncPermissionsByFunc(funcId);
		Map originalPermissionMap = new HashMap();
		// 設定 originalPermissionMap
		for (AuthFuncPermission originalPermission : originalPermissionList) {
			originalPermissionMap.put(originalPermission.getTargetId(), originalPermission);
		}

		// 從 newAuthFuncPermissionList 移除 originalPermission，originalPermissionMap 剩下我們希望刪除的
		for (Iterator newPermissionItr = newAuthFuncPermissionList.iterator(); newPermissionItr.hasNext();) {
			AuthFuncPermission newPermission = (AuthFuncPermission) newPermissionItr.next();
			if (originalPermissionMap.get(newPermission.getTargetId()) != null) {
				newPermissionItr.remove();
				originalPermissionMap.remove(newPermission.getTargetId());
			}
		}

		// 刪除多餘的 AuthFuncPermission
		for (Iterator remnantPermissionItr = originalPermissionMap.values().iterator(); remnantPermissionItr
				.hasNext();) {
			AuthFuncPermission remnantPermission = (AuthFuncPermission) remnantPermissionItr.next();
			// Department-role and group-role permissions are never deleted here. getTargetType
			// must not be null.
			if (!remnantPermission.getTargetType().equals(AuthFuncPermission.TARGET_TYPE_DEPT_ROLE)
					&& !remnantPermission.getTargetType().equals(AuthFuncPermission.TARGET_TYPE_GROUP_ROLE))
				this.deleteAuthFuncPermission(remnantPermission.getPermissionId());
		}

		// 新增剩下來的 newAuthFuncPermissionList 項目
		for (AuthFuncPermission newPermission : newAuthFuncPermissionList) {
			// New permissions are added as given; their funcId is not set here.
			this.addAuthFuncPermission(newPermission);
		}
	}

	/**
	 * This is not a diff. After the function is saved, every stored permission except
	 * department-role and group-role ones is deleted. Then every permission in the bean is added
	 * with the function's id.
	 */
	public void saveAuthFunc (AuthFuncBean funcBean) throws Exception {
		this.saveAuthFunc(funcBean.getAuthFunc());

		// 刪除之前的權限設定值
		for (Iterator originalPermissionItr = getAuthFuncPermissionsByFunc(funcBean.getAuthFunc().getFuncId()).iterator(); originalPermissionItr
				.hasNext();) {
			AuthFuncPermission originalPermission = (AuthFuncPermission) originalPermissionItr.next();
			if (!AuthFuncPermission.TARGET_TYPE_DEPT_ROLE.equals(originalPermission.getTargetType())
					&& !AuthFuncPermission.TARGET_TYPE_GROUP_ROLE.equals(originalPermission.getTargetType())) {
				funcPermissionDAO.deleteById(CdpAuthConst.AUTH_FUNC_PERMISSION_CLASS, originalPermission
						.getPermissionId());
			}
		}

		for (Iterator permissionItr = funcBean.getAuthFuncPermissionList().iterator(); permissionItr.hasNext();) {
			AuthFuncPermission permission = (AuthFuncPermission) permissionItr.next();
			permission.setFuncId(funcBean.getAuthFunc().getFuncId());
			this.addAuthFuncPermission(permission);
		}
	}

	/**
	 * Get PagerBean of permitted Auth Functions by a list of Target ID.
	 * 
	 * @return the PagerBean of permitted Auth Functions
	 */
	public PagerBean getPermittedAuthFuncsByTargetList (List<String> targetIdList, PagerBean pager)
			throws Exception {
		return funcDAO.getPermittedFuncsByTargetList(targetIdList, pager);
	}

}
