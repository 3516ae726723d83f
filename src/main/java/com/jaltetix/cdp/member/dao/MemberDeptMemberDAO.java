package com.jaltetix.cdp.member.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.List;

/**
 * Dept membership DAO. getMembersByDept is overloaded: the plain form returns a List, while the
 * PagerBean form returns a PagerBean whose result list holds the rows.
 */
public interface MemberDeptMemberDAO extends BaseWebappDAO {
	/**
	 * get all members by dept id
	 * @param deptId
	 * @return
	 * @throws java.lang.Exception
	 */
	public List getMembersByDept(String deptId) throws Exception;
	/**
	 * delete all memebers by member id
	 * @param memberId
	 * @throws java.lang.Exception
	 */
	public void deleteMembersByMember(String memberId) throws Exception;
	/**
	 * get all members by member id
	 * @param memberId
	 * @return
	 * @throws java.lang.Exception
	 */
	public List getMembersByMember(String memberId) throws Exception;
	/**
	 * get members by dept
	 * @param deptId
	 * @param pager
	 * @return
	 * @throws java.lang.Exception
	 */
	public PagerBean getMembersByDept(String deptId, PagerBean pager) throws Exception;
	/**
	 * get members by dept role
	 * @param roleId
	 * @param pager
	 * @return
	 * @throws java.lang.Exception
	 */
	public PagerBean getMembersByDeptRole(String roleId, PagerBean pager) throws Exception;
}
