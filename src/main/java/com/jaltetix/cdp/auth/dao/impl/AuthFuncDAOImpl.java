/*
 * Maintains a tree of function records and their permission mappings on top of the base webapp
 * DAO. Each node stores a derived depth, funcIndexPath, path and leaf flag; addObject and
 * saveObject recompute them from the parent, and saveObject repeats this for every descendant.
 * Deletion refuses nodes that have children, removes the node's mappings first, and marks the
 * parent as a leaf once its last child is gone. The two permitted-function queries turn mapping
 * rows into an IN filter on funcId.
 */
package com.jaltetix.cdp.auth.dao.impl;

import com.jaltetix.cdp.auth.CdpAuthConst;
import com.jaltetix.cdp.auth.dao.AuthFuncDAO;
import com.jaltetix.cdp.auth.dao.AuthFuncPermissionDAO;
import com.jaltetix.cdp.auth.model.AuthFunc;
import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.dao.criterion.InCriterion;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.service.exception.EntityAlreadyInUseException;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;
import com.jaltetix.cdp.web.util.PagerBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * システム権限DAO実装
 * 
 */
public class AuthFuncDAOImpl extends BaseDAOWebappImpl implements AuthFuncDAO {

	/**
	 * Injected through setAuthFuncPermissionDAO; used to read and delete mappings by function or
	 * target.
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
	 * @see com.jaltetix.cdp.dao.BaseDAO#addObject(java.lang.Object)
	 */
	public void addObject(Object obj) throws Exception {

		AuthFunc func = (AuthFunc) obj;
		if (func.getCreateDate() == null) {
			func.setCreateDate(getCurrentDate());
		}
		// A missing or empty index becomes "000", which also feeds funcIndexPath below.
		if (func.getFuncIndex() == null || func.getFuncIndex().equals("")) {
			func.setFuncIndex("000");
		}

		// A newly inserted node has no children yet, so it starts as a leaf.
		func.setLeafNodeFlag("Y");

		if (func.getLastModifyDate() == null) {
			func.setLastModifyDate(func.getCreateDate());
		}

		if (func.getPriority() == null) {
			func.setPriority(AuthFunc.PRIORITY_DEFAULT);
		}
		func.setType(AuthFunc.TYPE_CUSTOM);

		// システム項目補設
		AuthFunc parentFunc = func.getParentFunc();
		// Example: a parent with depth 0, funcIndexPath "/010", path "/" and id P gives this node
		// depth 1, funcIndexPath "/010/000" and path "/P/"; a root gets depth 0, "/000" and "/".
		if (parentFunc != null) {
			func.setDepth(parentFunc.getDepth() + 1);
			func.setFuncIndexPath(parentFunc.getFuncIndexPath() + "/" + func.getFuncIndex());
			func.setPath(parentFunc.getPath() + parentFunc.getFuncId() + "/");
		} else {
			func.setDepth(0);
			func.setFuncIndexPath("/" + func.getFuncIndex());
			func.setPath("/");
		}

		if (func.getPageHeaderDisplayFlag() == null) {
			func.setPageHeaderDisplayFlag("N");
		}

		super.addObject(obj);
		// 親機能の末端フラグ更新
		if (parentFunc != null && "Y".equals(parentFunc.getLeafNodeFlag())) {
			// The parent is reloaded and passed to saveObject, which counts its children, now
			// including this node, and sets its leaf flag to "N".
			saveObject(findById(AuthFunc.class, parentFunc.getFuncId()));
		}
	}

	/**
	 * @see com.jaltetix.cdp.dao.BaseDAO#deleteById(java.lang.Class, java.io.Serializable)
	 */
	public void deleteById(Class entityClass, Serializable id) throws Exception {
		// Loaded first so that a missing id fails before anything is deleted, and so the parent
		// reference is still available after the delete.
		AuthFunc originalFunc = (AuthFunc) findById(AuthFunc.class, id);
		if (originalFunc == null) {
			throw new EntityNotFoundException(CdpAuthConst.AUTH_FUNC_INSTANCE_CLASS, (String) id);
		}
		// 子機能あるの場合、削除不可
		if (this.getChildFuncs((String) id).size() > 0) {
			throw new EntityAlreadyInUseException(CdpAuthConst.AUTH_FUNC_INSTANCE_CLASS, (String) id);
		}
		// 権限機能マッピングの削除
		List permissionList = permissionDAO.getPermissionsByFunc((String) id);
		// Mappings that point at the function are removed before the function itself.
		if (permissionList.size() > 0) {
			permissionDAO.deleteAll(permissionList);
		}
		super.deleteById(entityClass, id);
		// 親機能の更新
		AuthFunc queryFunc = (AuthFunc) CdpAuthConst.AUTH_FUNC_INSTANCE_CLASS.newInstance();
		queryFunc.setParentFunc(originalFunc.getParentFunc());
		if (originalFunc.getParentFunc() != null && getCount(queryFunc) == 0) {
			AuthFunc parentFunc = (AuthFunc) findById(AuthFunc.class, originalFunc.getParentFunc().getFuncId());
			parentFunc.setLeafNodeFlag("Y");
			saveObject(parentFunc);
		}

	}

	/**
	 * @see com.jaltetix.cdp.auth.dao.AuthFuncDAO#getPermittedFuncsByTarget(java.lang.String, com.jaltetix.cdp.web.util.PagerBean)
	 */
	public PagerBean getPermittedFuncsByTarget(String targetId, PagerBean pager) throws Exception {
		List permissionList = permissionDAO.getPermissionsByTarget(targetId);
		// With no mappings, the pager is returned untouched and no query runs.
		if (permissionList.size() > 0) {
			List funcIdList = new ArrayList();
			Iterator permissionItr = permissionList.iterator();
			while (permissionItr.hasNext()) {
				AuthFuncPermission permission = (AuthFuncPermission) permissionItr.next();
				funcIdList.add(permission.getFuncId());
			}
			pager.addQueryCriterion(new InCriterion("funcId", funcIdList));
			pager.setSortColumnName("funcIndex");

			// The return value is not used; the same pager object is returned.
			getObjects(CdpAuthConst.AUTH_FUNC_INSTANCE_CLASS.newInstance(), pager);

			return pager;
		} else {
			return pager;
		}

	}

	/**
	 * 子ノードを取得
	 * 
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	public List getChildFuncs(String parentId) throws Exception {
		// An unknown parent id raises EntityNotFoundException instead of returning an empty list.
		AuthFunc parentFunc = (AuthFunc) findById(CdpAuthConst.AUTH_FUNC_INSTANCE_CLASS, parentId);
		if (parentFunc == null) {
			throw new EntityNotFoundException(CdpAuthConst.AUTH_FUNC_INSTANCE_CLASS, parentId);
		}
		AuthFunc queryFunc = (AuthFunc) CdpAuthConst.AUTH_FUNC_INSTANCE_CLASS.newInstance();
		queryFunc.setParentFunc(parentFunc);
		return getObjects(queryFunc);
	}

	/**
	 * @see com.jaltetix.cdp.dao.BaseDAO#saveObject(java.lang.Object)
	 */
	public void saveObject(Object obj) throws Exception {
		AuthFunc func = (AuthFunc) obj;

		func.setLastModifyDate(getCurrentDate());

		// 子節点取得
		AuthFunc queryFunc = (AuthFunc) CdpAuthConst.AUTH_FUNC_INSTANCE_CLASS.newInstance();
		queryFunc.setParentFunc(func);
		// Children are fetched before this node is saved, and this list drives both the leaf flag
		// and the recursion below.
		List<AuthFunc> childFuncList = getObjects(queryFunc);
		// 子節点の有無で末端フラグ設定
		if (childFuncList.size() > 0) {
			func.setLeafNodeFlag("N");
		} else {
			func.setLeafNodeFlag("Y");
		}

		// システム項目補設
		AuthFunc parentFunc = func.getParentFunc();
		if (parentFunc != null) {
			func.setDepth(parentFunc.getDepth() + 1);
			func.setFuncIndexPath(parentFunc.getFuncIndexPath() + "/" + func.getFuncIndex());
			func.setPath(parentFunc.getPath() + parentFunc.getFuncId() + "/");
		} else {
			func.setDepth(0);
			func.setFuncIndexPath("/" + func.getFuncIndex());
			func.setPath("/");
		}

		// 自機能更新
		super.saveObject(obj);

		// 子節点再帰処理
		Iterator childFuncItr = childFuncList.iterator();
		while (childFuncItr.hasNext()) {
			AuthFunc childFunc = (AuthFunc) childFuncItr.next();
			// Each child is saved after its parent, so it rebuilds its depth and paths from the
			// values just set. A moved or re-indexed node therefore updates its whole subtree,
			// with one call per descendant.
			saveObject(childFunc);
		}
	}

	/**
	 * @see com.jaltetix.cdp.dao.BaseDAO#deleteAll(java.util.Collection)
	 */
	public void deleteAll(Collection col) throws Exception {
		Iterator itr = col.iterator();
		while (itr.hasNext()) {
			Object deleteObj = itr.next();
			// At the first element that is not an AuthFunc, the whole collection goes to the base
			// deleteAll and the loop stops.
			if (!(deleteObj instanceof AuthFunc)) {
				super.deleteAll(col);
				return;
			}

			// AuthFunc elements go one by one through deleteObject, so the child check, mapping
			// removal and parent update apply to each.
			deleteObject(deleteObj);
		}
	}

	/**
	 * @see com.jaltetix.cdp.dao.BaseDAO#deleteObject(java.lang.Object)
	 */
	public void deleteObject(Object obj) throws Exception {
		AuthFunc func = (AuthFunc) obj;
		if (func.getFuncId() == null) { // IDが不明の場合は、事前検索
			AuthFunc originalFunc = (AuthFunc) find(func);
			if (originalFunc != null) {
				func = originalFunc;
			}
		}
		deleteById(AuthFunc.class, func.getFuncId());
	}

	/**
	 * @see com.jaltetix.cdp.auth.dao.AuthFuncDAO#getPermittedFuncsByTargetList(java.util.List, com.jaltetix.cdp.web.util.PagerBean)
	 */
	public PagerBean getPermittedFuncsByTargetList(List targetIdList, PagerBean pager) throws Exception {
		// Works like getPermittedFuncsByTarget, but the mappings of every listed target are merged
		// into one funcId list.
		List permissionList = permissionDAO.getPermissionsByTargetList(targetIdList);
		if (permissionList.size() > 0) {
			List funcIdList = new ArrayList();
			Iterator permissionItr = permissionList.iterator();
			while (permissionItr.hasNext()) {
				AuthFuncPermission permission = (AuthFuncPermission) permissionItr.next();
				funcIdList.add(permission.getFuncId());
			}
			pager.addQueryCriterion(new InCriterion("funcId", funcIdList));
			pager.setSortColumnName("funcIndex");

			getObjects(CdpAuthConst.AUTH_FUNC_INSTANCE_CLASS.newInstance(), pager);

			return pager;
		} else {
			return pager;
		}

	}

}
