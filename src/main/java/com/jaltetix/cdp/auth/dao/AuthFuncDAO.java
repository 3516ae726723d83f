package com.jaltetix.cdp.auth.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.List;

/**
 * システム権限DAO
 */
public interface AuthFuncDAO extends BaseWebappDAO {

	/**
	 * 対象IDに対する権限機能一覧の取得
	 * 
	 * @param targetId
	 * @param pager
	 * @return
	 * @throws Exception
	 */
	public PagerBean getPermittedFuncsByTarget(String targetId, PagerBean pager) throws Exception;

	/**
	 * 親機能の子機能一覧取得
	 * 
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	public List getChildFuncs(String parentId) throws Exception;

	/**
	 * 対象IDリストに対する権限機能一覧の取得
	 * 
	 * @param targetIdList
	 * @param pager
	 * @return
	 * @throws Exception
	 */
	public PagerBean getPermittedFuncsByTargetList(List targetIdList, PagerBean pager) throws Exception;

}
