package com.jaltetix.cdp.member.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;

import java.util.List;

/**
 * Department DAO; child lookups are keyed by the parent dept id.
 */
public interface MemberDeptDAO extends BaseWebappDAO {
	/**
	 * get all child dept list
	 * @param deptId
	 * @return
	 * @throws java.lang.Exception
	 */
	public List getChildDepts(String deptId) throws Exception;
}
