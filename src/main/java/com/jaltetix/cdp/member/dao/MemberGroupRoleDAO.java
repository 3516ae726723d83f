package com.jaltetix.cdp.member.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;

import java.util.List;

/**
 * Default roles and all roles are separate lookups, both keyed by group id.
 */
public interface MemberGroupRoleDAO extends BaseWebappDAO {
	/**
	 * get all default roles by group id
	 * @param groupId
	 * @return
	 * @throws java.lang.Exception
	 */
	public List getDefaultRolesByGroup(String groupId) throws Exception;
	/**
	 * get all roles by group id
	 * @param groupId
	 * @return
	 * @throws java.lang.Exception
	 */
	public List getRolesByGroup(String groupId) throws Exception;
}
