/*
 * Declares the service contract for departments, department roles and the membership records that
 * link members to them. Department and role writes each come as an entity overload and a bean
 * overload. Lookups over a department's or a role's members are paged through a PagerBean, while
 * lookups by member return a plain List.
 */
package com.jaltetix.cdp.member.service;

import com.jaltetix.cdp.member.bean.MemberDeptBean;
import com.jaltetix.cdp.member.bean.MemberDeptRoleBean;
import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.model.MemberDeptMember;
import com.jaltetix.cdp.member.model.MemberDeptRole;
import com.jaltetix.cdp.service.GenericServiceManager;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.List;

public interface MemberDeptManager extends GenericServiceManager {
	public MemberDept getMemberDept(String deptId);

	public void addMemberDept(MemberDept dept) throws Exception;

	public void saveMemberDept(MemberDept dept) throws Exception;

	public void deleteMemberDept(String deptId) throws Exception;

	public void addMemberDept(MemberDeptBean deptBean) throws Exception;

	public void saveMemberDept(MemberDeptBean deptBean) throws Exception;

	/**
	 * Unlike the paged getMemberDepts, this lookup returns a raw List and declares Exception.
	 */
	public List getChildMemberDepts(String deptId) throws Exception;

	public PagerBean getMemberDepts(MemberDept dept, PagerBean pager);

	public PagerBean getMemberDeptMembersByDept(String deptId, PagerBean pager) throws Exception;

	public PagerBean getMemberDeptMembersByDeptRole(String deptRoleId, PagerBean pager) throws Exception;

	public List getMemberDeptMembersByMember(String memberId) throws Exception;

	public List getMemberDeptRolesByDept(String deptId) throws Exception;

	public List getMemberDeptRolesByMember(String memberId) throws Exception;

	/**
	 * Takes a member id, whereas deleteMemberDeptMember takes the id of one membership record.
	 */
	public void deleteMemberDeptMembersByMember(String memberId) throws Exception;

	public void addMemberDeptMember(MemberDeptMember member) throws Exception;

	public void deleteMemberDeptMember(String mdmId) throws Exception;

	public void addMemberDeptRole(MemberDeptRole role) throws Exception;

	public void saveMemberDeptRole(MemberDeptRole role) throws Exception;

	public void deleteMemberDeptRole(String roleId) throws Exception;

	public void addMemberDeptRole(MemberDeptRoleBean roleBean) throws Exception;

	public void saveMemberDeptRole(MemberDeptRoleBean roleBean) throws Exception;
}
