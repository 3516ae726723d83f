/*
 * Declares the service contract for member groups, group roles and group memberships, in the same
 * shape as the department contract but with paged role search, a single-role getter and a
 * membership save. Group and role writes exist as entity and bean overloads. Membership lookups by
 * group, by role and by member are all paged here, while the role lookups by group or by member
 * return plain Lists.
 */
package com.jaltetix.cdp.member.service;

import com.jaltetix.cdp.member.bean.MemberGroupBean;
import com.jaltetix.cdp.member.bean.MemberGroupRoleBean;
import com.jaltetix.cdp.member.model.MemberGroup;
import com.jaltetix.cdp.member.model.MemberGroupMember;
import com.jaltetix.cdp.member.model.MemberGroupRole;
import com.jaltetix.cdp.service.GenericServiceManager;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.List;

public interface MemberGroupManager extends GenericServiceManager {
	public MemberGroup getMemberGroup(String groupId);

	public void addMemberGroup(MemberGroup group) throws Exception;

	public void saveMemberGroup(MemberGroup group) throws Exception;

	public void deleteMemberGroup(String groupId) throws Exception;

	public void addMemberGroup(MemberGroupBean groupBean) throws Exception;

	public void saveMemberGroup(MemberGroupBean groupBean) throws Exception;

	public List getChildMemberGroups(String groupId) throws Exception;

	public PagerBean getMemberGroups(MemberGroup group, PagerBean pager);

	public PagerBean getMemberGroupMembersByGroup(String groupId, PagerBean pager) throws Exception;

	public PagerBean getMemberGroupMembersByGroupRole(String groupRoleId, PagerBean pager) throws Exception;

	public PagerBean getMemberGroupMembersByMember(String memberId, PagerBean pager) throws Exception;

	public List getMemberGroupRolesByGroup(String groupId) throws Exception;

	public List getMemberGroupRolesByMember(String memberId) throws Exception;

	public void deleteMemberGroupMembersByMember(String memberId) throws Exception;

	public void addMemberGroupMember(MemberGroupMember member) throws Exception;

	/**
	 * Takes the group id as a separate argument besides the membership object; the one-argument
	 * form takes only the object.
	 */
	public void addMemberGroupMember(String groupId, MemberGroupMember member) throws Exception;

	public void saveMemberGroupMember(MemberGroupMember member) throws Exception;

	public void deleteMemberGroupMember(String mgmId) throws Exception;

	/**
	 * Takes an example role and a PagerBean in the same shape as
	 * MemberAccountManager.getMemberAccounts, whose implementation hands both to the inherited
	 * getObjects.
	 */
	public PagerBean getMemberGroupRoles(MemberGroupRole role, PagerBean pager);

	public void addMemberGroupRole(MemberGroupRole role) throws Exception;

	public void saveMemberGroupRole(MemberGroupRole role) throws Exception;

	public void deleteMemberGroupRole(String roleId) throws Exception;

	public void addMemberGroupRole(MemberGroupRoleBean roleBean) throws Exception;

	public void saveMemberGroupRole(MemberGroupRoleBean roleBean) throws Exception;

	/**
	 * The only single-entity getter here that resolves a role rather than a group.
	 */
	public MemberGroupRole getMemberGroupRole(String roleId);
}
