package com.jaltetix.cdp.auth.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;
import com.jaltetix.cdp.web.util.PagerBean;

/**
 * 役割DAO
 */
public interface AuthRoleDAO extends BaseWebappDAO {

	/**
	 * 対象IDに対する役割一覧取得
	 * 
	 * @param targetId
	 * @param pager
	 * @return
	 */
	public PagerBean getRolesByTarget(String targetId, PagerBean pager);

}
