package com.jaltetix.cdp.auth.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;

import java.util.List;

/**
 * システム権限機能マッピングDAO
 */
public interface AuthFuncPermissionDAO extends BaseWebappDAO {

	/**
	 * 対象IDの権限機能マッピングの取得
	 * 
	 * @param targetId
	 * @return
	 * @throws Exception
	 */
	public List getPermissionsByTarget(String targetId) throws Exception;

	/**
	 * 機能IDの権限機能マッピングの取得
	 * 
	 * @param funcId
	 * @return
	 * @throws Exception
	 */
	public List getPermissionsByFunc(String funcId) throws Exception;

	/**
	 * 対象IDリスト対するマッピングの取得
	 * 
	 * @param targetIdList
	 * @return
	 * @throws Exception
	 */
	public List getPermissionsByTargetList(List targetIdList) throws Exception;

}
