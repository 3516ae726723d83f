package com.jaltetix.cdp.member.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;

import java.util.List;

/**
 * Group hierarchy DAO; children are fetched by parent group id.
 */
public interface MemberGroupDAO extends BaseWebappDAO {
	/**
	 * get all child groups
	 * @param groupId
	 * @return
	 * @throws java.lang.Exception
	 */
	public List getChildGroups(String groupId) throws Exception;
}
