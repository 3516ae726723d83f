/*
 * Reads and deletes the links between members and departments or department roles. Lookups by dept
 * or role first load that entity by id, throw EntityNotFoundException if it is absent, then query
 * with a MemberDeptMember template holding it. The list and PagerBean variants differ only in
 * whether getObjects is given a pager. The lookup by member id uses non-like matching, and
 * deleteMembersByMember deletes exactly what that lookup returns.
 */
package com.jaltetix.cdp.member.dao.impl;

import com.jaltetix.cdp.dao.bean.QueryBean;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.dao.MemberDeptMemberDAO;
import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.model.MemberDeptMember;
import com.jaltetix.cdp.member.model.MemberDeptRole;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.List;

/**
 * MemberDeptMember DAO implementation
 *
 */
public class MemberDeptMemberDAOImpl extends BaseDAOWebappImpl implements MemberDeptMemberDAO {
	
	public void addObject(Object obj) throws Exception {
		MemberDeptMember member = (MemberDeptMember) obj;
		
		// Only the create date is defaulted here. No last modify date is stamped and saveObject is
		// not overridden.
		if(member.getCreateDate() == null) member.setCreateDate(getCurrentDate());
		
		super.addObject(obj);
	}
	
	/* (non-Javadoc)
	 * @see com.jaltetix.cdp.member.dao.MemberDeptMemberDAO#getMembersByDept(java.lang.String)
	 */
	public List getMembersByDept(String deptId) throws Exception{
		MemberDept originalDept = (MemberDept) super.findById(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, deptId);
		if(originalDept == null) throw new EntityNotFoundException(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, deptId);
		
		MemberDeptMember queryMember = (MemberDeptMember) CdpMemberConst.MEMBER_DEPT_MEMBER_INSTANCE_CLASS.newInstance();
		queryMember.setMemberDept(originalDept);
		
		// MemberDeptDAOImpl.deleteById calls this unpaged form through the interface to collect a
		// dept's links before deleting the dept.
		return getObjects(queryMember);
	}
		
	/* (non-Javadoc)
	 * @see com.jaltetix.cdp.member.dao.MemberDeptMemberDAO#getMembersByMember(java.lang.String)
	 */
	public List getMembersByMember(String memberId) throws Exception {
		MemberDeptMember queryMember = (MemberDeptMember) CdpMemberConst.MEMBER_DEPT_MEMBER_INSTANCE_CLASS.newInstance();
		queryMember.setMemberId(memberId);
		QueryBean queryBean = new QueryBean();
		// Like-style matching is switched off, so memberId is compared as a whole value and not as
		// a pattern.
		queryBean.setQueryByLike(false);
		return getList(queryMember, queryBean);
	}
	
	/* (non-Javadoc)
	 * @see com.jaltetix.cdp.member.dao.MemberDeptMemberDAO#deleteMembersByMember(java.lang.String)
	 */
	public void deleteMembersByMember(String memberId) throws Exception{
		// Deletion is driven by the same exact-match lookup, so only links carrying this memberId
		// are removed.
		List memberList = getMembersByMember(memberId);
		deleteAll(memberList);
	}
	
	/* (non-Javadoc)
	 * @see com.jaltetix.cdp.member.dao.MemberDeptMemberDAO#getMembersByDept(java.lang.String, com.jaltetix.cdp.web.util.PagerBean)
	 */
	public PagerBean getMembersByDept(String deptId, PagerBean pager) throws Exception {
		// The dept entity, not its id, is placed in the template. The given pager is passed on to
		// getObjects, and the PagerBean it returns is handed back.
		MemberDept dept = (MemberDept) super.findById(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, deptId);
		if(dept == null) throw new EntityNotFoundException(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, deptId);
		
		MemberDeptMember queryMember = (MemberDeptMember) CdpMemberConst.MEMBER_DEPT_MEMBER_INSTANCE_CLASS.newInstance();
		queryMember.setMemberDept(dept);
		
		return getObjects(queryMember, pager);
	}
	
	/* (non-Javadoc)
	 * @see com.jaltetix.cdp.member.dao.MemberDeptMemberDAO#getMembersByDeptRole(java.lang.String, com.jaltetix.cdp.web.util.PagerBean)
	 */
	public PagerBean getMembersByDeptRole(String roleId, PagerBean pager) throws Exception {
		// Links are filtered by the loaded role entity. An unknown roleId fails before any query
		// runs.
		MemberDeptRole role = (MemberDeptRole) super.findById(CdpMemberConst.MEMBER_DEPT_ROLE_INSTANCE_CLASS, roleId);
		if(role == null) throw new EntityNotFoundException(CdpMemberConst.MEMBER_DEPT_ROLE_INSTANCE_CLASS, roleId);
		
		MemberDeptMember queryMember = (MemberDeptMember) CdpMemberConst.MEMBER_DEPT_MEMBER_INSTANCE_CLASS.newInstance();
		queryMember.setMemberDeptRole(role);
		
		return getObjects(queryMember, pager);
	}
}
