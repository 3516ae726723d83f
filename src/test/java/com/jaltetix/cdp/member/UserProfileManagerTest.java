/*
 * Tests building a user profile for a member. The first test wires the member into each source the
 * profile draws on: a dept and dept role, a group and group role, a substitute entry, an auth
 * role, logon logs and function permissions on several kinds of target. It then checks what
 * getUserProfile collects, including the function list and a tree of those functions under their
 * module. The second test puts an account in the sys-admin group role and expects it to receive
 * every function whose status is "Y", even without any permission of its own.
 */
package com.jaltetix.cdp.member;

import static org.junit.Assert.*;

import com.jaltetix.cdp.auth.AuthManagerTest;
import com.jaltetix.cdp.auth.exception.UserNotFoundException;
import com.jaltetix.cdp.auth.model.AuthFunc;
import com.jaltetix.cdp.auth.model.AuthRole;
import com.jaltetix.cdp.auth.model.AuthRoleTarget;
import com.jaltetix.cdp.auth.service.AuthManager;
import com.jaltetix.cdp.context.CdpTestContext;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.member.model.MemberAccountSubstitute;
import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.model.MemberDeptMember;
import com.jaltetix.cdp.member.model.MemberDeptRole;
import com.jaltetix.cdp.member.model.MemberGroup;
import com.jaltetix.cdp.member.model.MemberGroupMember;
import com.jaltetix.cdp.member.model.MemberGroupRole;
import com.jaltetix.cdp.member.service.MemberAccountManager;
import com.jaltetix.cdp.member.service.MemberDeptManager;
import com.jaltetix.cdp.member.service.MemberGroupManager;
import com.jaltetix.cdp.member.service.MemberLogonManager;
import com.jaltetix.cdp.member.service.UserProfileManager;
import com.jaltetix.cdp.web.CdpUserProfile;
import com.jaltetix.cdp.web.bean.TreeNodeBean;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class UserProfileManagerTest {

	@Test
	public void profileGathersMembershipsLogsAndPermittedFunctions() throws Exception {
		MemberAccountManager memberMgr = CdpTestContext.bean("cdpMemberAccountManager");
		MemberDeptManager deptMgr = CdpTestContext.bean("cdpMemberDeptManager");
		MemberGroupManager groupMgr = CdpTestContext.bean("cdpMemberGroupManager");
		AuthManager authMgr = CdpTestContext.bean("cdpAuthManager");
		UserProfileManager profileMgr = CdpTestContext.bean("cdpUserProfileManager");

		MemberAccount member = MemberAccountManagerTest.newAccount("profileuser", "pw");
		// The id number is set so that getUserProfileByIdNo can find this account at the end.
		member.setIdNo("A123456789");
		memberMgr.addMemberAccount(member);
		String uuid = member.getUuid();

		MemberDept dept = MemberDeptManagerTest.newDept("ProfileDept", null);
		deptMgr.addMemberDept(dept);
		MemberDeptRole deptRole = new MemberDeptRole();
		deptRole.setName("ProfileManager");
		deptRole.setIsManager("Y");
		deptRole.setMemberDept(dept);
		deptMgr.addMemberDeptRole(deptRole);
		MemberDeptMember deptMember = MemberDeptManagerTest.newDeptMember(member);
		deptMember.setMemberDept(dept);
		deptMember.setMemberDeptRole(deptRole);
		// This membership is added directly with its dept and role already set, unlike the bean
		// forms used in the dept test.
		deptMgr.addMemberDeptMember(deptMember);

		MemberGroup group = MemberGroupManagerTest.newGroup("ProfileGroup", null);
		groupMgr.addMemberGroup(group);
		MemberGroupRole groupRole = new MemberGroupRole();
		groupRole.setName("ProfileGroupRole");
		groupRole.setMemberGroup(group);
		groupMgr.addMemberGroupRole(groupRole);
		MemberGroupMember groupMember = MemberGroupManagerTest.newGroupMember(member);
		groupMember.setMemberGroup(group);
		groupMember.setMemberGroupRole(groupRole);
		groupMgr.addMemberGroupMember(groupMember);

		MemberAccountSubstitute substitute = new MemberAccountSubstitute();
		substitute.setMemberId("someoneElse");
		substitute.setSubstituteId(uuid);
		substitute.setStatus("Y");
		// The user is the substitute here, not the member being stood in for, and the profile is
		// still expected to list this one entry.
		memberMgr.addMemberAccountSubstitute(substitute);

		AuthRole role = new AuthRole();
		role.setName("ProfileRole");
		AuthRoleTarget roleTarget = new AuthRoleTarget(null, uuid, "profileuser", "USR");
		roleTarget.setAuthRole(role);
		role.getAuthRoleTargetSet().add(roleTarget);
		// The role targets the member's uuid, making it the single auth role the profile is
		// expected to list.
		authMgr.addAuthRole(role);

		MemberLogonManager logonMgr = CdpTestContext.bean("cdpMemberLogonManager");
		long now = System.currentTimeMillis();
		logonMgr.addMemberLogonLog(MemberLogonAndMiscManagerTest.newLog(uuid, "profile-old", now - 3000000));
		logonMgr.addMemberLogonLog(MemberLogonAndMiscManagerTest.newLog(uuid, "profile-now", now));
		// The login times are now minus 3000000 ms, now, and now minus 1000000 ms. The profile's
		// current log is the newest, "profile-now", and its last log is the one before it,
		// "profile-last", whatever the insert order.
		logonMgr.addMemberLogonLog(MemberLogonAndMiscManagerTest.newLog(uuid, "profile-last", now - 1000000));

		// one function permitted through each kind of target, one not permitted
		AuthFunc moduleRoot = AuthManagerTest.addModule("ProfileModule", "020");
		// Seven targets: the member, the dept, the dept role, the group, the group role and two
		// fixed role ids. A function granted on any of them is expected to reach this member.
		String[] targets = {uuid, dept.getDeptId(), deptRole.getRoleId(), group.getGroupId(), groupRole.getRoleId(),
				"cdp_dept_manager_role_id", "cdp_all_member_role_id"};
		Set<String> permittedIds = new HashSet<String>();
		for (int i = 0; i < targets.length; i++) {
			// Function i gets index "10" plus i, so profileFunc0 through profileFunc6 get "100"
			// through "106".
			AuthFunc func = AuthManagerTest.newFunc("profileFunc" + i, moduleRoot, moduleRoot.getModuleId(), "10" + i);
			authMgr.addAuthFunc(func);
			authMgr.addAuthFuncPermission(AuthManagerTest.newPermission(func.getFuncId(), targets[i], "USR"));
			permittedIds.add(func.getFuncId());
		}
		// No permission is granted on this function, so it must stay out of the profile.
		AuthFunc hidden = AuthManagerTest.newFunc("profileHidden", moduleRoot, moduleRoot.getModuleId(), "199");
		authMgr.addAuthFunc(hidden);
		// The module's root function is granted directly to the member, making eight expected ids
		// in all.
		authMgr.addAuthFuncPermission(AuthManagerTest.newPermission(moduleRoot.getFuncId(), uuid, "USR"));
		permittedIds.add(moduleRoot.getFuncId());

		CdpUserProfile profile = profileMgr.getUserProfile(uuid);
		assertEquals("profileuser", profile.getMemberAccount().getAccount());
		assertFalse(profile.isSysAdmin());
		assertEquals(1, profile.getAuthRoleList().size());
		assertEquals(1, profile.getMemberAccountSubstituteList().size());
		assertEquals(dept.getDeptId(), profile.getMemberDeptList().get(0).getDeptId());
		assertEquals(deptRole.getRoleId(), profile.getMemberDeptRoleList().get(0).getRoleId());
		assertEquals(group.getGroupId(), profile.getMemberGroupList().get(0).getGroupId());
		assertEquals(groupRole.getRoleId(), profile.getMemberGroupRoleList().get(0).getRoleId());
		assertEquals("profile-now", profile.getMemberLogonLog().getSessionId());
		assertEquals("profile-last", profile.getLastMemberLogonLog().getSessionId());

		Set<String> funcIds = new HashSet<String>();
		for (AuthFunc func : profile.getAuthFuncList()) {
			funcIds.add(func.getFuncId());
		}
		// Exactly the eight granted functions, no more and no fewer; the hidden one is excluded.
		assertEquals(permittedIds, funcIds);

		List<TreeNodeBean> moduleNodes = profile.getAuthFuncTreeNode().getChildNodeList();
		assertEquals(1, moduleNodes.size());
		assertEquals(moduleRoot.getModuleId(), moduleNodes.get(0).getNodeId());
		// A single module node holds one child for each of the seven targets' functions. The root
		// function is the module node itself, and the hidden one is absent.
		assertEquals(targets.length, moduleNodes.get(0).getChildNodeList().size());
		// The first child must be profileFunc0, which was both added first and given the lowest
		// index, "100".
		assertEquals("/profileFunc0.action", moduleNodes.get(0).getChildNodeList().get(0).getHref());

		assertEquals(uuid, profileMgr.getUserProfileByAccount("profileuser").getMemberAccount().getUuid());
		assertEquals(uuid, profileMgr.getUserProfileByIdNo("A123456789").getMemberAccount().getUuid());
		try {
			// An unknown account raises UserNotFoundException instead of returning null.
			profileMgr.getUserProfileByAccount("nobody");
			fail();
		} catch (UserNotFoundException e) {
		}
	}

	@Test
	public void sysAdminGroupRoleGetsEveryAvailableFunction() throws Exception {
		MemberAccountManager memberMgr = CdpTestContext.bean("cdpMemberAccountManager");
		MemberGroupManager groupMgr = CdpTestContext.bean("cdpMemberGroupManager");
		AuthManager authMgr = CdpTestContext.bean("cdpAuthManager");
		UserProfileManager profileMgr = CdpTestContext.bean("cdpUserProfileManager");

		AuthFunc moduleRoot = AuthManagerTest.addModule("AdminModule", "030");
		AuthFunc func = AuthManagerTest.newFunc("adminOnly", moduleRoot, moduleRoot.getModuleId(), "001");
		// No permission is granted on adminOnly to anyone.
		authMgr.addAuthFunc(func);

		MemberAccount admin = MemberAccountManagerTest.newAccount("sysadmin", "pw");
		memberMgr.addMemberAccount(admin);
		MemberGroupMember membership = MemberGroupManagerTest.newGroupMember(admin);
		membership.setMemberGroup(groupMgr.getMemberGroup("member_group_root_id"));
		// Sys-admin status comes from membership in the root group under cdp_sys_admin_role_id.
		membership.setMemberGroupRole(groupMgr.getMemberGroupRole("cdp_sys_admin_role_id"));
		groupMgr.addMemberGroupMember(membership);

		CdpUserProfile profile = profileMgr.getUserProfileByAccount("sysadmin");
		assertTrue(profile.isSysAdmin());
		AuthFunc query = new AuthFunc();
		query.setStatus("Y");
		// A sys admin's function list is as long as the count of all functions whose status is
		// "Y".
		assertEquals(authMgr.getCount(query), profile.getAuthFuncList().size());
		List<String> funcIds = new ArrayList<String>();
		for (AuthFunc permitted : profile.getAuthFuncList()) {
			funcIds.add(permitted.getFuncId());
		}
		// It includes adminOnly even though no permission names it.
		assertTrue(funcIds.contains(func.getFuncId()));
	}
}
