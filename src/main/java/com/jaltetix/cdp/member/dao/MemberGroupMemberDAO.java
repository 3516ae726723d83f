package com.jaltetix.cdp.member.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.List;

/**
 * Group membership DAO. Unlike the dept variant, getMembersByMember here exists only in a paged
 * form taking a PagerBean, while getMembersByGroup has both plain and paged overloads.
 */
public interface MemberGroupMemberDAO extends BaseWebappDAO {
	/**
	 * get all members by group id
	 * @param groupId
	 * @return
	 * @throws java.lang.Exception
	 */
	public List getMembersByGroup(String groupId) throws Exception;
	/**
	 * delete all memebers by member id
	 * @param memberId
	 * @throws java.lang.Exception
	 */
	public void deleteMembersByMember(String memberId) throws Exception;
	/**
	 * get all members by member id
	 * @param memberId
	 * @param pager
	 * @return
	 * @throws java.lang.Exception
	 */
	public PagerBean getMembersByMember(String memberId, PagerBean pager) throws Exception;
	/**
	 * get members by group
	 * @param groupId
	 * @param pager
	 * @return
	 * @throws java.lang.Exception
	 */
	public PagerBean getMembersByGroup(String groupId, PagerBean pager) throws Exception;
	/**
	 * get members by group role
	 * @param roleId
	 * @param pager
	 * @return
	 * @throws java.lang.Exception
	 */
	public PagerBean getMembersByGroupRole(String roleId, PagerBean pager) throws Exception;
}
