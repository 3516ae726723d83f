/*
 * Tests the group manager the same way the dept test checks depts: tree placement under
 * member_group_root_id, the tree rules, roles with members and permissions, and default roles.
 * Groups and accounts are created per test with distinct names, and accounts come from
 * MemberDeptManagerTest's helper. Every check reads state back through the manager or the auth
 * manager after each change.
 */
package com.jaltetix.cdp.member;

import static org.junit.Assert.*;

import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.auth.service.AuthManager;
import com.jaltetix.cdp.context.CdpTestContext;
import com.jaltetix.cdp.member.bean.MemberGroupBean;
import com.jaltetix.cdp.member.bean.MemberGroupRoleBean;
import com.jaltetix.cdp.member.exception.MemberGroupNotFoundException;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.member.model.MemberGroup;
import com.jaltetix.cdp.member.model.MemberGroupMember;
import com.jaltetix.cdp.member.model.MemberGroupRole;
import com.jaltetix.cdp.member.service.MemberGroupManager;
import com.jaltetix.cdp.service.exception.DuplicatedEntityException;
import com.jaltetix.cdp.service.exception.EntityAlreadyInUseException;
import com.jaltetix.cdp.service.exception.InvalidParentException;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MemberGroupManagerTest {

	private MemberGroupManager groupMgr;

	@Before
	public void setUp() throws Exception {
		// Fetched again before each test from the test context.
		groupMgr = CdpTestContext.bean("cdpMemberGroupManager");
	}

	/**
	 * Builds an unsaved group. A null parent puts it under member_group_root_id, as the first test
	 * asserts.
	 */
	static MemberGroup newGroup(String name, MemberGroup parent) {
		MemberGroup group = new MemberGroup();
		group.setName(name);
		group.setParentGroup(parent);
		return group;
	}

	/**
	 * Sets only the member id; group and role come from a bean or are set by the caller.
	 */
	static MemberGroupMember newGroupMember(MemberAccount member) {
		MemberGroupMember groupMember = new MemberGroupMember();
		groupMember.setMemberId(member.getUuid());
		return groupMember;
	}

	@Test
	public void addUnderRootAndUnderGroup() throws Exception {
		MemberGroup club = newGroup("Club", null);
		groupMgr.addMemberGroup(club);
		club = groupMgr.getMemberGroup(club.getGroupId());
		assertEquals("member_group_root_id", club.getParentGroup().getGroupId());
		assertEquals(Integer.valueOf(1), club.getDepth());
		// A group under the root has depth 1 and a path made only of the root id between slashes.
		assertEquals("/member_group_root_id/", club.getPath());

		MemberGroup team = newGroup("Team", club);
		team.setGroupIndex("002");
		groupMgr.addMemberGroup(team);
		team = groupMgr.getMemberGroup(team.getGroupId());
		assertEquals(Integer.valueOf(2), team.getDepth());
		// Team's own index "002" is appended to Club's index path "/000", giving "/000/002".
		assertEquals("/000/002", team.getGroupIndexPath());
		assertEquals("/member_group_root_id/" + club.getGroupId() + "/", team.getPath());
		// Club has become a parent, so its leaf flag reads "N" and it lists exactly one child.
		assertEquals("N", groupMgr.getMemberGroup(club.getGroupId()).getLeafNodeFlag());
		assertEquals(1, groupMgr.getChildMemberGroups(club.getGroupId()).size());
	}

	@Test
	public void treeRulesRefuseDuplicatesCyclesAndDeletingParents() throws Exception {
		MemberGroup parent = newGroup("GroupParent", null);
		groupMgr.addMemberGroup(parent);
		MemberGroup child = newGroup("GroupChild", parent);
		groupMgr.addMemberGroup(child);

		try {
			// The same name twice under one parent must raise DuplicatedEntityException.
			groupMgr.addMemberGroup(newGroup("GroupChild", parent));
			fail("duplicate name under one parent");
		} catch (DuplicatedEntityException e) {
		}

		MemberGroup moved = groupMgr.getMemberGroup(parent.getGroupId());
		// Making the parent a child of its own child must fail. The next step also refuses a group
		// set as its own parent.
		moved.setParentGroup(groupMgr.getMemberGroup(child.getGroupId()));
		try {
			groupMgr.saveMemberGroup(moved);
			fail("moved under its own child");
		} catch (InvalidParentException e) {
		}
		moved.setParentGroup(groupMgr.getMemberGroup(parent.getGroupId()));
		try {
			groupMgr.saveMemberGroup(moved);
			fail("moved under itself");
		} catch (InvalidParentException e) {
		}

		try {
			// A group with a child cannot be deleted. Removing the child first resets the parent's
			// leaf flag to "Y" and lets the delete through.
			groupMgr.deleteMemberGroup(parent.getGroupId());
			fail("deleted with a child");
		} catch (EntityAlreadyInUseException e) {
		}
		groupMgr.deleteMemberGroup(child.getGroupId());
		assertEquals("Y", groupMgr.getMemberGroup(parent.getGroupId()).getLeafNodeFlag());
		groupMgr.deleteMemberGroup(parent.getGroupId());
		assertNull(groupMgr.getMemberGroup(parent.getGroupId()));
		try {
			// Asking for members of a deleted group raises MemberGroupNotFoundException rather
			// than returning an empty page.
			groupMgr.getMemberGroupMembersByGroup(parent.getGroupId(), new PagerBean(-1));
			fail("members of a group that is gone");
		} catch (MemberGroupNotFoundException e) {
		}
	}

	@Test
	public void rolesMembersAndPermissionsThroughBeans() throws Exception {
		MemberAccount player = MemberDeptManagerTest.addAccount("groupplayer");
		MemberAccount captain = MemberDeptManagerTest.addAccount("groupcaptain");
		MemberAccount newcomer = MemberDeptManagerTest.addAccount("groupnewcomer");

		MemberGroupBean groupBean = new MemberGroupBean();
		groupBean.setMemberGroup(newGroup("Chess", null));
		groupBean.setMemberGroupMemberList(new ArrayList<MemberGroupMember>(Arrays.asList(newGroupMember(player))));
		// The group has no id when this permission is built, so addMemberGroup must link the
		// permission to the new group.
		groupBean.setAuthFuncPermissionList(new ArrayList<AuthFuncPermission>(Arrays.asList(MemberAccountManagerTest.permission("groupFunc"))));
		groupMgr.addMemberGroup(groupBean);
		// addMemberGroup sets the generated id on the group inside the bean.
		String groupId = groupBean.getMemberGroup().getGroupId();

		MemberGroupRole captainRole = new MemberGroupRole();
		captainRole.setName("Captain");
		captainRole.setIsLeader("Y");
		captainRole.setMemberGroup(groupMgr.getMemberGroup(groupId));
		MemberGroupRoleBean roleBean = new MemberGroupRoleBean();
		roleBean.setMemberGroupRole(captainRole);
		roleBean.setMemberGroupMemberList(new ArrayList<MemberGroupMember>(Arrays.asList(newGroupMember(captain))));
		// Unlike the dept test, this role carries its own permission, which is checked by role id
		// below.
		roleBean.setAuthFuncPermissionList(new ArrayList<AuthFuncPermission>(Arrays.asList(MemberAccountManagerTest.permission("captainFunc"))));
		groupMgr.addMemberGroupRole(roleBean);

		// Two memberships in total: the player from the group bean and the captain added through
		// the role.
		assertEquals(2, groupMgr.getMemberGroupMembersByGroup(groupId, new PagerBean(-1)).getTotalCount());
		List byRole = groupMgr.getMemberGroupMembersByGroupRole(captainRole.getRoleId(), new PagerBean(-1)).getResultList();
		assertEquals(captain.getUuid(), ((MemberGroupMember) byRole.get(0)).getMemberId());
		// The captain holds only the one membership made through the role, so the first result is
		// the one to check.
		MemberGroupMember captainMembership = (MemberGroupMember) groupMgr.getMemberGroupMembersByMember(captain.getUuid(), new PagerBean(-1)).getResultList().get(0);
		assertEquals(groupId, captainMembership.getMemberGroup().getGroupId());
		assertEquals(captainRole.getRoleId(), ((MemberGroupRole) groupMgr.getMemberGroupRolesByMember(captain.getUuid()).get(0)).getRoleId());
		assertEquals(1, groupMgr.getMemberGroupRolesByGroup(groupId).size());

		AuthManager authMgr = CdpTestContext.bean("cdpAuthManager");
		assertEquals("GRP", ((AuthFuncPermission) authMgr.getAuthFuncPermissionsByTarget(groupId).get(0)).getTargetType());
		// Group permissions are stored with type "GRP", and role permissions with "GPR".
		assertEquals("GPR", ((AuthFuncPermission) authMgr.getAuthFuncPermissionsByTarget(captainRole.getRoleId()).get(0)).getTargetType());

		// the group's member list is replaced: the player leaves, the newcomer joins
		groupBean.setMemberGroup(groupMgr.getMemberGroup(groupId));
		groupBean.setMemberGroupMemberList(new ArrayList<MemberGroupMember>(Arrays.asList(newGroupMember(newcomer))));
		groupMgr.saveMemberGroup(groupBean);
		// saveMemberGroup replaces the group's member list, so the player's count drops to 0 and
		// the newcomer's becomes 1.
		assertEquals(0, groupMgr.getMemberGroupMembersByMember(player.getUuid(), new PagerBean(-1)).getTotalCount());
		assertEquals(1, groupMgr.getMemberGroupMembersByMember(newcomer.getUuid(), new PagerBean(-1)).getTotalCount());

		groupMgr.deleteMemberGroupRole(captainRole.getRoleId());
		// After its delete, the role is gone and so is the captain's membership made through it.
		assertNull(groupMgr.getMemberGroupRole(captainRole.getRoleId()));
		assertEquals(0, groupMgr.getMemberGroupMembersByMember(captain.getUuid(), new PagerBean(-1)).getTotalCount());

		// deleting the group deletes its permissions
		groupMgr.deleteMemberGroup(groupId);
		// The group's permissions are gone once the group itself is deleted.
		assertTrue(authMgr.getAuthFuncPermissionsByTarget(groupId).isEmpty());
	}

	@Test
	public void addMemberToGroupTakesItsDefaultRoles() throws Exception {
		MemberGroup group = newGroup("DefaultRoles", null);
		groupMgr.addMemberGroup(group);
		MemberGroupRole defaultRole = new MemberGroupRole();
		defaultRole.setName("Member");
		// Roles of type "DEF" are the ones a new member is given.
		defaultRole.setType("DEF");
		defaultRole.setMemberGroup(group);
		groupMgr.addMemberGroupRole(defaultRole);
		MemberGroupRole otherRole = new MemberGroupRole();
		otherRole.setName("Other");
		otherRole.setMemberGroup(group);
		groupMgr.addMemberGroupRole(otherRole);
		// No leader flag was set on otherRole, so addMemberGroupRole stores "N".
		assertEquals("N", otherRole.getIsLeader());
		MemberGroupRole reserveRole = new MemberGroupRole();
		reserveRole.setName("Reserve");
		reserveRole.setType("DEF");
		reserveRole.setMemberGroup(group);
		groupMgr.addMemberGroupRole(reserveRole);

		MemberAccount joiner = MemberDeptManagerTest.addAccount("groupjoiner");
		// This form takes a group id and a member with no role set; the manager adds the member to
		// the group's default roles.
		groupMgr.addMemberGroupMember(group.getGroupId(), newGroupMember(joiner));

		// one membership for each default role
		List memberships = groupMgr.getMemberGroupMembersByMember(joiner.getUuid(), new PagerBean(-1)).getResultList();
		// Two memberships, for the two "DEF" roles only. otherRole, which has no type set, is
		// skipped.
		assertEquals(2, memberships.size());
		List<String> roleIds = new ArrayList<String>();
		for (Object membership : memberships) {
			assertEquals(group.getGroupId(), ((MemberGroupMember) membership).getMemberGroup().getGroupId());
			roleIds.add(((MemberGroupMember) membership).getMemberGroupRole().getRoleId());
		}
		assertTrue(roleIds.containsAll(Arrays.asList(defaultRole.getRoleId(), reserveRole.getRoleId())));
	}
}
