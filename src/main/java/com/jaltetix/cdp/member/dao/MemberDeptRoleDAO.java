package com.jaltetix.cdp.member.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;

import java.util.List;

/**
 * Role lookups here are keyed by department id, not role id.
 */
public interface MemberDeptRoleDAO extends BaseWebappDAO {
	/**
	 * get all roles by dept id
	 * @param deptId
	 * @return
	 * @throws java.lang.Exception
	 */
	public List getRolesByDept(String deptId) throws Exception;
}
