/*
 * Boots the web application from its webapp directory in an embedded Jetty server and seeds an
 * in-memory H2 database through the managers in that application's Spring context. It then calls
 * the account, department, group and logon services over SOAP through CXF client proxies. The
 * class setup creates two accounts, a department with one child, a role, a department membership,
 * a group with one member and one logon log. The tests look these up by the ids the managers
 * assigned, kept in the static fields. All tests read the one seeded database, so exact counts
 * such as a single group hold only while no test adds data.
 */
package com.jaltetix.cdp.member.ws;

import static org.junit.Assert.*;

import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.model.MemberDeptMember;
import com.jaltetix.cdp.member.model.MemberDeptRole;
import com.jaltetix.cdp.member.model.MemberGroup;
import com.jaltetix.cdp.member.model.MemberGroupMember;
import com.jaltetix.cdp.member.model.MemberLogonLog;
import com.jaltetix.cdp.member.service.MemberAccountManager;
import com.jaltetix.cdp.member.service.MemberDeptManager;
import com.jaltetix.cdp.member.service.MemberGroupManager;
import com.jaltetix.cdp.member.service.MemberLogonManager;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Starts the real web application (src/main/webapp) in an embedded Jetty on a
 * free port and calls the four member services over SOAP.
 */
public class MemberWebServiceTest {

	/**
	 * Kept so the class teardown can stop the server the setup started.
	 */
	private static Server server;
	private static String baseUrl;
	/**
	 * Seeded entities shared by all tests; their ids are read only after the managers have saved
	 * them.
	 */
	private static MemberAccount member;
	private static MemberDept dept;
	private static MemberDept childDept;
	private static MemberDeptRole deptRole;
	private static MemberGroup group;

	@BeforeClass
	public static void startWebApplication() throws Exception {
		// Set before the server starts so the application's context uses this named in-memory
		// database; DB_CLOSE_DELAY=-1 keeps it alive while no connection is open, so the seeded
		// rows survive between SOAP requests.
		System.setProperty("cdp.jdbc.url", "jdbc:h2:mem:cdpws;DB_CLOSE_DELAY=-1");
		// Port 0 lets the operating system choose a free port, which is read back from the
		// connector after start.
		server = new Server(0);
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/cdp");
		// Parent-first loading makes the web application use the test classpath's classes, so the
		// manager beans fetched below can be cast to the same types the test compiles against.
		webapp.setParentLoaderPriority(true);
		server.setHandler(webapp);
		server.start();
		// Only valid after start(), since the connector has no local port before it is bound.
		baseUrl = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/cdp/services/";

		// The managers come from the web application's own context, so rows written here are the
		// ones the SOAP endpoints read.
		WebApplicationContext context = WebApplicationContextUtils.getRequiredWebApplicationContext(webapp.getServletContext());
		MemberAccountManager memberMgr = (MemberAccountManager) context.getBean("cdpMemberAccountManager");
		MemberDeptManager deptMgr = (MemberDeptManager) context.getBean("cdpMemberDeptManager");
		MemberGroupManager groupMgr = (MemberGroupManager) context.getBean("cdpMemberGroupManager");
		MemberLogonManager logonMgr = (MemberLogonManager) context.getBean("cdpMemberLogonManager");

		member = new MemberAccount();
		member.setAccount("wsuser");
		member.setPassword("pw");
		member.setName("WS User");
		memberMgr.addMemberAccount(member);
		// A second account whose name sorts before the first ("WS Other" < "WS User"), so the
		// by-accounts lookup can show the name order.
		MemberAccount other = new MemberAccount();
		other.setAccount("wsother");
		other.setName("WS Other");
		memberMgr.addMemberAccount(other);

		dept = new MemberDept();
		dept.setName("WS Dept");
		deptMgr.addMemberDept(dept);
		childDept = new MemberDept();
		childDept.setName("WS Child Dept");
		// The child lets the test check that a department's children are listed and that the
		// top-level list leaves the child out.
		childDept.setParentDept(dept);
		deptMgr.addMemberDept(childDept);
		deptRole = new MemberDeptRole();
		deptRole.setName("WS Role");
		deptRole.setMemberDept(dept);
		deptMgr.addMemberDeptRole(deptRole);
		// The single membership that ties the member, the department and the role; both
		// department-member lookups expect exactly this one.
		MemberDeptMember deptMember = new MemberDeptMember();
		deptMember.setMemberId(member.getUuid());
		deptMember.setMemberDept(dept);
		deptMember.setMemberDeptRole(deptRole);
		deptMgr.addMemberDeptMember(deptMember);

		group = new MemberGroup();
		group.setName("WS Group");
		groupMgr.addMemberGroup(group);
		MemberGroupMember groupMember = new MemberGroupMember();
		groupMember.setMemberId(member.getUuid());
		groupMember.setMemberGroup(group);
		groupMgr.addMemberGroupMember(groupMember);

		// The logon service later finds this log by its session id.
		MemberLogonLog log = new MemberLogonLog();
		log.setMemberId(member.getUuid());
		log.setSessionId("ws-session");
		log.setLoginDate(new Date());
		logonMgr.addMemberLogonLog(log);
	}

	@AfterClass
	public static void stopWebApplication() throws Exception {
		server.stop();
	}

	/**
	 * Builds a CXF proxy whose address is the base URL plus the interface's simple name, e.g.
	 * .../services/MemberAccountService, so each service must be published under its interface
	 * name.
	 */
	private static <T> T client(Class<T> serviceClass) {
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(serviceClass);
		factory.setAddress(baseUrl + serviceClass.getSimpleName());
		return serviceClass.cast(factory.create());
	}

	@Test
	public void memberAccountService() {
		MemberAccountService service = client(MemberAccountService.class);
		assertEquals("wsuser", service.getMemberAccount(member.getUuid()).getAccount());
		assertNull(service.getMemberAccount("no-such-uuid"));
		assertEquals(member.getUuid(), service.getMemberAccountByAccount("wsuser").getUuid());
		assertNull(service.getMemberAccountByAccount("no-such-account"));

		// One known UUID and one unknown: the unknown one yields no entry, so the array has length
		// 1, not 2.
		MemberAccount[] byUuids = service.getMemberAccounts(new String[] {member.getUuid(), "no-such-uuid"});
		assertEquals(1, byUuids.length);
		MemberAccount[] byAccounts = service.getMemberAccountsByAccounts(new String[] {"wsuser", "wsother"});
		assertEquals(2, byAccounts.length);
		// sorted by name
		assertEquals("wsother", byAccounts[0].getAccount());
	}

	@Test
	public void memberDeptService() throws Exception {
		MemberDeptService service = client(MemberDeptService.class);
		assertEquals("WS Dept", service.getMemberDept(dept.getDeptId()).getName());
		// A department added with no parent comes back under the root department id.
		assertEquals("member_dept_root_id", service.getMemberDept(dept.getDeptId()).getParentDept().getDeptId());
		assertNull(service.getMemberDept("no-such-dept"));

		MemberDept[] children = service.getMemberDepts(dept.getDeptId());
		assertEquals(1, children.length);
		assertEquals(childDept.getDeptId(), children[0].getDeptId());
		Set<String> topIds = new HashSet<String>();
		// A null parent asks for the top level; the checks only need the seeded department to be
		// among the results.
		for (MemberDept top : service.getMemberDepts(null)) {
			topIds.add(top.getDeptId());
		}
		assertTrue(topIds.contains(dept.getDeptId()));
		assertFalse(topIds.contains(childDept.getDeptId()));
		// A lookup that finds nothing may come back as null or as an empty array, and length()
		// counts both as zero.
		assertEquals(0, length(service.getMemberDepts("no-such-dept")));

		assertEquals("WS Role", service.getMemberDeptRole(deptRole.getRoleId()).getName());
		MemberDeptRole[] roles = service.getMemberDeptRoles(dept.getDeptId());
		assertEquals(1, roles.length);
		assertEquals(deptRole.getRoleId(), roles[0].getRoleId());

		MemberDeptMember[] members = service.getMemberDeptMembers(dept.getDeptId());
		assertEquals(1, members.length);
		assertEquals(member.getUuid(), members[0].getMemberId());
		assertEquals(0, length(service.getMemberDeptMembers("no-such-dept")));
		MemberDeptMember[] memberships = service.getMemberDeptMembersByMember(member.getUuid());
		assertEquals(1, memberships.length);
		assertEquals(dept.getDeptId(), memberships[0].getMemberDept().getDeptId());
		assertEquals(deptRole.getRoleId(), memberships[0].getMemberDeptRole().getRoleId());
	}

	@Test
	public void memberGroupAndLogonServices() {
		MemberGroupService groupService = client(MemberGroupService.class);
		MemberGroup[] groups = groupService.getMemberGroups();
		// Exactly one group is expected, which holds because only the class setup adds a group.
		assertEquals(1, groups.length);
		assertEquals(group.getGroupId(), groups[0].getGroupId());
		MemberGroupMember[] groupMembers = groupService.getMemberGroupMembers(group.getGroupId());
		assertEquals(1, groupMembers.length);
		assertEquals(member.getUuid(), groupMembers[0].getMemberId());
		assertEquals(0, length(groupService.getMemberGroupMembers("no-such-group")));

		MemberLogonService logonService = client(MemberLogonService.class);
		assertEquals(member.getUuid(), logonService.getMemberLogonLogBySessionId("ws-session").getMemberId());
		assertNull(logonService.getMemberLogonLogBySessionId("no-such-session"));
	}

	/** SOAP carries an empty array and null alike. */
	private static int length(Object[] array) {
		return array == null ? 0 : array.length;
	}
}
