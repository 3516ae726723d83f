/*
 * Tests the dept manager against the test context: placing depts in a tree under a fixed root, the
 * tree rules it enforces, and roles, members and permissions added through the bean forms. Each
 * test builds its own uniquely named depts and accounts and reads them back through the manager to
 * check the stored state. The bean test also swaps in a capturing event handler on the
 * member-event facade and restores an empty handler list before it ends. The static helpers are
 * reused by the group and profile tests.
 */
package com.jaltetix.cdp.member;

import static org.junit.Assert.*;

import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.auth.service.AuthManager;
import com.jaltetix.cdp.context.CdpTestContext;
import com.jaltetix.cdp.event.CdpIntegrationEvent;
import com.jaltetix.cdp.event.handler.CdpIntegrationEventHandler;
import com.jaltetix.cdp.member.bean.MemberDeptBean;
import com.jaltetix.cdp.member.bean.MemberDeptRoleBean;
import com.jaltetix.cdp.member.event.MemberDeptMemberUpdateEvent;
import com.jaltetix.cdp.member.event.facade.impl.MemberDeptMemberEventFacadeImpl;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.model.MemberDeptMember;
import com.jaltetix.cdp.member.model.MemberDeptRole;
import com.jaltetix.cdp.member.service.MemberAccountManager;
import com.jaltetix.cdp.member.service.MemberDeptManager;
import com.jaltetix.cdp.service.exception.DuplicatedEntityException;
import com.jaltetix.cdp.service.exception.EntityAlreadyInUseException;
import com.jaltetix.cdp.service.exception.InvalidParentException;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MemberDeptManagerTest {

	private MemberDeptManager deptMgr;

	@Before
	public void setUp() throws Exception {
		// Fetched again before each test from the test context rather than constructed here.
		deptMgr = CdpTestContext.bean("cdpMemberDeptManager");
	}

	/**
	 * Builds an unsaved dept. A null parent is allowed: the first test shows such a dept is placed
	 * under the dept with id member_dept_root_id.
	 */
	static MemberDept newDept(String name, MemberDept parent) {
		MemberDept dept = new MemberDept();
		dept.setName(name);
		dept.setParentDept(parent);
		return dept;
	}

	/**
	 * Only the member id is set; the dept and role come from the enclosing bean or are set by the
	 * caller, as UserProfileManagerTest does.
	 */
	static MemberDeptMember newDeptMember(MemberAccount member) {
		MemberDeptMember deptMember = new MemberDeptMember();
		deptMember.setMemberId(member.getUuid());
		return deptMember;
	}

	/**
	 * Saves an account with password "pw" so it has a uuid before any membership refers to it.
	 */
	static MemberAccount addAccount(String account) throws Exception {
		MemberAccount member = MemberAccountManagerTest.newAccount(account, "pw");
		((MemberAccountManager) CdpTestContext.bean("cdpMemberAccountManager")).addMemberAccount(member);
		return member;
	}

	@Test
	public void addUnderRootAndUnderDept() throws Exception {
		MemberDept sales = newDept("Sales", null);
		deptMgr.addMemberDept(sales);
		// Read back after the add so the asserts see the depth, path and index paths the manager
		// stored, not the caller's object.
		sales = deptMgr.getMemberDept(sales.getDeptId());
		assertEquals("member_dept_root_id", sales.getParentDept().getDeptId());
		assertEquals(Integer.valueOf(1), sales.getDepth());
		assertEquals("/member_dept_root_id/", sales.getPath());
		// No index was set on Sales, yet the stored index path is "/000".
		assertEquals("/000", sales.getDeptIndexPath());
		// Adding a dept flips its parent's leaf flag to "N", here on the root itself.
		assertEquals("N", deptMgr.getMemberDept("member_dept_root_id").getLeafNodeFlag());

		MemberDept east = newDept("East", sales);
		east.setDeptIndex("001");
		deptMgr.addMemberDept(east);
		east = deptMgr.getMemberDept(east.getDeptId());
		assertEquals(Integer.valueOf(2), east.getDepth());
		assertEquals("/member_dept_root_id/" + sales.getDeptId() + "/", east.getPath());
		// Each level adds one segment: Sales' index path "/000" plus East's own "001" gives
		// "/000/001", just as the path appends Sales' id to its parent's path.
		assertEquals("/000/001", east.getDeptIndexPath());
		assertEquals("Y", east.getLeafNodeFlag());
		assertEquals("N", deptMgr.getMemberDept(sales.getDeptId()).getLeafNodeFlag());
		assertEquals(1, deptMgr.getChildMemberDepts(sales.getDeptId()).size());
	}

	@Test
	public void treeRulesRefuseDuplicatesCyclesAndDeletingParents() throws Exception {
		MemberDept parent = newDept("TreeParent", null);
		deptMgr.addMemberDept(parent);
		MemberDept child = newDept("TreeChild", parent);
		deptMgr.addMemberDept(child);

		// A second "TreeChild" under the same parent is refused, while the same name directly
		// under the root is accepted.
		try {
			deptMgr.addMemberDept(newDept("TreeChild", parent));
			fail("duplicate name under one parent");
		} catch (DuplicatedEntityException e) {
		}
		// the same name under another parent is allowed
		deptMgr.addMemberDept(newDept("TreeChild", null));

		// Pointing the parent at its own child would form a cycle, so the save must fail with
		// InvalidParentException.
		MemberDept moved = deptMgr.getMemberDept(parent.getDeptId());
		moved.setParentDept(deptMgr.getMemberDept(child.getDeptId()));
		try {
			deptMgr.saveMemberDept(moved);
			fail("moved under its own child");
		} catch (InvalidParentException e) {
		}

		// A dept that still has a child cannot be deleted. Once the child is gone, the parent's
		// leaf flag is back to "Y" and its delete succeeds, after which getMemberDept returns
		// null.
		try {
			deptMgr.deleteMemberDept(parent.getDeptId());
			fail("deleted with a child");
		} catch (EntityAlreadyInUseException e) {
		}
		deptMgr.deleteMemberDept(child.getDeptId());
		assertEquals("Y", deptMgr.getMemberDept(parent.getDeptId()).getLeafNodeFlag());
		deptMgr.deleteMemberDept(parent.getDeptId());
		assertNull(deptMgr.getMemberDept(parent.getDeptId()));
	}

	@Test
	public void rolesMembersAndPermissionsThroughBeans() throws Exception {
		// Collects every event the facade passes to its handlers so the test can check which
		// member ids each update names.
		final List<CdpIntegrationEvent> events = new ArrayList<CdpIntegrationEvent>();
		MemberDeptMemberEventFacadeImpl facade = CdpTestContext.bean("cdpMemberDeptMemberEventFacade");
		facade.setEventHandlerList(Arrays.<CdpIntegrationEventHandler>asList(new CdpIntegrationEventHandler() {
			public void process(CdpIntegrationEvent event) {
				events.add(event);
			}
		}));
		// The finally block runs even when an assert fails. This matters because the facade is a
		// context bean and would otherwise keep the capturing handler for later tests.
		try {
			MemberAccount clerk = addAccount("deptclerk");
			MemberAccount manager = addAccount("deptmanager");
			MemberAccount successor = addAccount("deptsuccessor");

			MemberDeptBean deptBean = new MemberDeptBean();
			deptBean.setMemberDept(newDept("Finance", null));
			deptBean.setMemberDeptMemberList(new ArrayList<MemberDeptMember>(Arrays.asList(newDeptMember(clerk))));
			// The dept has no id yet when this permission is built, so tying it to the new dept is
			// left to addMemberDept.
			deptBean.setAuthFuncPermissionList(new ArrayList<AuthFuncPermission>(Arrays.asList(MemberAccountManagerTest.permission("deptFunc"))));
			deptMgr.addMemberDept(deptBean);
			// addMemberDept writes the generated id onto the dept object held by the bean.
			String deptId = deptBean.getMemberDept().getDeptId();
			// The first event is a member update for the new dept that names only the clerk.
			assertEquals(Arrays.asList(clerk.getUuid()), ((MemberDeptMemberUpdateEvent) events.get(0)).getDeptMemberIdList());

			MemberDeptRole role = new MemberDeptRole();
			role.setName("Manager");
			role.setIsManager("Y");
			role.setMemberDept(deptMgr.getMemberDept(deptId));
			MemberDeptRoleBean roleBean = new MemberDeptRoleBean();
			roleBean.setMemberDeptRole(role);
			// The role brings the manager into the dept through its own member list. An empty
			// permission list is still supplied.
			roleBean.setMemberDeptMemberList(new ArrayList<MemberDeptMember>(Arrays.asList(newDeptMember(manager))));
			roleBean.setAuthFuncPermissionList(new ArrayList<AuthFuncPermission>());
			deptMgr.addMemberDeptRole(roleBean);
			assertEquals(1, deptMgr.getMemberDeptRolesByDept(deptId).size());
			// No type was set on the role, so "CUS" is the value addMemberDeptRole fills in.
			assertEquals("CUS", role.getType());

			// Two members in total: the clerk from the dept bean plus the manager who came in
			// through the role.
			assertEquals(2, deptMgr.getMemberDeptMembersByDept(deptId, new PagerBean(-1)).getTotalCount());
			List byRole = deptMgr.getMemberDeptMembersByDeptRole(role.getRoleId(), new PagerBean(-1)).getResultList();
			assertEquals(1, byRole.size());
			assertEquals(manager.getUuid(), ((MemberDeptMember) byRole.get(0)).getMemberId());
			List byMember = deptMgr.getMemberDeptMembersByMember(manager.getUuid());
			assertEquals(deptId, ((MemberDeptMember) byMember.get(0)).getMemberDept().getDeptId());
			assertEquals(role.getRoleId(), ((MemberDeptRole) deptMgr.getMemberDeptRolesByMember(manager.getUuid()).get(0)).getRoleId());

			AuthManager authMgr = CdpTestContext.bean("cdpAuthManager");
			AuthFuncPermission permission = (AuthFuncPermission) authMgr.getAuthFuncPermissionsByTarget(deptId).get(0);
			// The permission is stored against the dept id, with type "DEP" and the dept's name as
			// its target name.
			assertEquals("DEP", permission.getTargetType());
			assertEquals("Finance", permission.getTargetName());

			// the role's members are replaced: the manager leaves, the successor comes in
			roleBean.setMemberDeptRole((MemberDeptRole) deptMgr.getMemberDeptRolesByDept(deptId).get(0));
			roleBean.setMemberDeptMemberList(new ArrayList<MemberDeptMember>(Arrays.asList(newDeptMember(successor))));
			// Saving with a new member list replaces the role's members rather than adding to
			// them, so only the successor is left.
			deptMgr.saveMemberDeptRole(roleBean);
			byRole = deptMgr.getMemberDeptMembersByDeptRole(role.getRoleId(), new PagerBean(-1)).getResultList();
			assertEquals(1, byRole.size());
			assertEquals(successor.getUuid(), ((MemberDeptMember) byRole.get(0)).getMemberId());
			// The last event names both the member who left and the one who joined.
			assertTrue(((MemberDeptMemberUpdateEvent) events.get(events.size() - 1)).getDeptMemberIdList()
					.containsAll(Arrays.asList(manager.getUuid(), successor.getUuid())));

			// Deleting the role also drops the memberships made through it, so only the clerk is
			// still counted.
			deptMgr.deleteMemberDeptRole(role.getRoleId());
			assertEquals(0, deptMgr.getMemberDeptRolesByDept(deptId).size());
			assertEquals(1, deptMgr.getMemberDeptMembersByDept(deptId, new PagerBean(-1)).getTotalCount());

			// Deleting the dept removes its permissions and the clerk's membership along with it.
			deptMgr.deleteMemberDept(deptId);
			assertEquals(0, authMgr.getAuthFuncPermissionsByTarget(deptId).size());
			assertEquals(0, deptMgr.getMemberDeptMembersByMember(clerk.getUuid()).size());
		} finally {
			facade.setEventHandlerList(new ArrayList<CdpIntegrationEventHandler>());
		}
	}
}
