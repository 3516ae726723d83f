/*
 * Declares the service contract for a tree of AuthFunc entries, the permissions that link them to
 * targets, and AuthRole records. It extends GenericServiceManager. Callers get no ordering rules
 * from the interface itself.
 */
package com.jaltetix.cdp.auth.service;

import com.jaltetix.cdp.auth.bean.AuthFuncBean;
import com.jaltetix.cdp.auth.model.AuthFunc;
import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.auth.model.AuthRole;
import com.jaltetix.cdp.service.GenericServiceManager;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.List;

public interface AuthManager extends GenericServiceManager {
	public void addAuthFunc(AuthFunc authFunc) throws Exception;
	/**
	 * The add and save operations for AuthFunc are each overloaded to accept either the model
	 * object or an AuthFuncBean.
	 */
	public void addAuthFunc(AuthFuncBean authFuncBean) throws Exception;
	public void saveAuthFunc(AuthFunc authFunc) throws Exception;
	public void saveAuthFunc(AuthFuncBean authFuncBean) throws Exception;
	public void deleteAuthFunc(String funcId) throws Exception;
	public List getChildAuthFuncs(String funcId) throws Exception;
	public void addAuthFuncPermission(AuthFuncPermission authFuncPermission) throws Exception;
	public void deleteAuthFuncPermission(String permissionId) throws Exception;
	public List getAuthFuncPermissionsByFunc(String funcId) throws Exception;
	public List getAuthFuncPermissionsByTarget(String targetId) throws Exception;
	/**
	 * Paged queries take a PagerBean and return one; the list variant accepts several target ids
	 * at once.
	 */
	public PagerBean getPermittedAuthFuncsByTarget(String targetId, PagerBean pager) throws Exception;
	public PagerBean getPermittedAuthFuncsByTargetList(List<String> targetIdList, PagerBean pager) throws Exception;
	/**
	 * Unlike every other method here, this one declares no checked exception.
	 */
	public PagerBean getAuthRolesByTarget(String targetId, PagerBean pager) ;
	public void addAuthRole(AuthRole authRole) throws Exception;
	public void saveAuthRole(AuthRole authRole) throws Exception;
	public void deleteAuthRole(String roleId) throws Exception;
}
