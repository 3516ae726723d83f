/*
 * Tests the notification manager against a GreenMail SMTP server that is started on a free local
 * port before each test. The shared mail sender bean is pointed at that port. Helpers create
 * accounts, departments, roles and groups in the shared test context and build e-mail messages.
 * assertDelivered checks both what GreenMail received and the stored message status and per-target
 * logs. Some tests switch context properties to async delivery or test server mode; tearDown
 * always restores sync and production so later tests see the defaults. A static counter keeps
 * account names, subjects and entity names distinct across tests that share one database.
 */
package com.jaltetix.cdp.notification;

import static org.junit.Assert.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.jaltetix.cdp.admin.model.SysModuleParameter;
import com.jaltetix.cdp.admin.service.ModuleManager;
import com.jaltetix.cdp.context.CdpTestContext;
import com.jaltetix.cdp.mail.bean.MailMessageBean;
import com.jaltetix.cdp.mail.service.GenericMailManager;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.model.MemberDeptMember;
import com.jaltetix.cdp.member.model.MemberDeptRole;
import com.jaltetix.cdp.member.model.MemberGroup;
import com.jaltetix.cdp.member.model.MemberGroupMember;
import com.jaltetix.cdp.member.model.MemberGroupRole;
import com.jaltetix.cdp.member.service.MemberAccountManager;
import com.jaltetix.cdp.member.service.MemberDeptManager;
import com.jaltetix.cdp.member.service.MemberGroupManager;
import com.jaltetix.cdp.notification.dao.NotificationMessageTemplateDAO;
import com.jaltetix.cdp.notification.model.NotificationMessage;
import com.jaltetix.cdp.notification.model.NotificationMessageCate;
import com.jaltetix.cdp.notification.model.NotificationMessageLog;
import com.jaltetix.cdp.notification.model.NotificationMessageTarget;
import com.jaltetix.cdp.notification.model.NotificationMessageTemplate;
import com.jaltetix.cdp.notification.service.NotificationManager;

import java.net.ServerSocket;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mail.javamail.JavaMailSenderImpl;

public class NotificationManagerTest {

	/**
	 * Static so it keeps counting across the fresh instance JUnit makes for each test, while the
	 * database keeps every row already added.
	 */
	private static int sequence;

	private GreenMail greenMail;
	private NotificationManager notifyMgr;

	@Before
	public void setUp() throws Exception {
		notifyMgr = CdpTestContext.bean("cdpNotificationManager");
		// The sender bean is a context singleton, so its host and port are set again on each setUp
		// to reach this test's GreenMail instance.
		int port = freePort();
		greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		greenMail.start();
		JavaMailSenderImpl sender = CdpTestContext.bean("cdpMailSender");
		sender.setHost("127.0.0.1");
		sender.setPort(port);
	}

	@After
	public void tearDown() throws Exception {
		greenMail.stop();
		// Reset unconditionally, whether or not the test changed them, because the context and its
		// properties are shared by later tests.
		CdpTestContext.setProperty("cdp.notification.send.message.type", "sync");
		CdpTestContext.setProperty("cdp.server.mode", "production");
	}

	/**
	 * Binding to port 0 makes the operating system pick a free port; the socket is closed before
	 * returning so GreenMail can bind that port. It is package-private, so other tests in this
	 * package can call it.
	 */
	static int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	/**
	 * Each call adds an account with a new name such as notify7 and returns the UUID the manager
	 * assigned, which targets and memberships then refer to.
	 */
	private static String addAccount(String email) throws Exception {
		MemberAccount member = new MemberAccount();
		member.setAccount("notify" + (++sequence));
		member.setName(member.getAccount());
		member.setEmail(email);
		((MemberAccountManager) CdpTestContext.bean("cdpMemberAccountManager")).addMemberAccount(member);
		return member.getUuid();
	}

	private static NotificationMessageTarget target(String type, String targetId, String contactNo) {
		NotificationMessageTarget target = new NotificationMessageTarget();
		target.setTargetType(type);
		target.setTargetId(targetId);
		target.setTargetContactNo(contactNo);
		return target;
	}

	/**
	 * Builds an unsaved EML message and sets both sides of each target link: the target points to
	 * the message and sits in the message's target set. The counter in the subject lets
	 * assertDelivered tell this message's mails apart.
	 */
	private static NotificationMessage newMessage(NotificationMessageTarget... targets) {
		NotificationMessage msg = new NotificationMessage();
		msg.setDeliveryType("EML");
		msg.setSenderContactNo("sender@example.com");
		msg.setSubject("Notice " + (++sequence));
		msg.setMessageContent("<b>Hello</b>");
		for (NotificationMessageTarget target : targets) {
			target.setNotificationMessage(msg);
			msg.getNotificationMessageTargetSet().add(target);
		}
		return msg;
	}

	/** One target of each type, each resolving to one address. */
	private NotificationMessage messageToEveryTargetType() throws Exception {
		MemberDeptManager deptMgr = CdpTestContext.bean("cdpMemberDeptManager");
		MemberGroupManager groupMgr = CdpTestContext.bean("cdpMemberGroupManager");

		MemberDept dept = new MemberDept();
		dept.setName("NotifyDept" + (++sequence));
		deptMgr.addMemberDept(dept);
		MemberDeptMember deptMember = new MemberDeptMember();
		deptMember.setMemberId(addAccount("dep@example.com"));
		deptMember.setMemberDept(dept);
		deptMgr.addMemberDeptMember(deptMember);

		// DPR target: the role lives in a department of its own, so the DEP department above still
		// resolves to its one member only.
		MemberDept roleDept = new MemberDept();
		roleDept.setName("NotifyRoleDept" + (++sequence));
		deptMgr.addMemberDept(roleDept);
		MemberDeptRole deptRole = new MemberDeptRole();
		deptRole.setName("NotifyDeptRole");
		deptRole.setMemberDept(roleDept);
		deptMgr.addMemberDeptRole(deptRole);
		MemberDeptMember roleMember = new MemberDeptMember();
		roleMember.setMemberId(addAccount("dpr@example.com"));
		roleMember.setMemberDept(roleDept);
		roleMember.setMemberDeptRole(deptRole);
		deptMgr.addMemberDeptMember(roleMember);

		MemberGroup group = new MemberGroup();
		group.setName("NotifyGroup" + (++sequence));
		groupMgr.addMemberGroup(group);
		MemberGroupMember groupMember = new MemberGroupMember();
		groupMember.setMemberId(addAccount("grp@example.com"));
		groupMember.setMemberGroup(group);
		groupMgr.addMemberGroupMember(groupMember);

		// GPR target: a role in a separate group, with one member holding the role.
		MemberGroup roleGroup = new MemberGroup();
		roleGroup.setName("NotifyRoleGroup" + (++sequence));
		groupMgr.addMemberGroup(roleGroup);
		MemberGroupRole groupRole = new MemberGroupRole();
		groupRole.setName("NotifyGroupRole");
		groupRole.setMemberGroup(roleGroup);
		groupMgr.addMemberGroupRole(groupRole);
		MemberGroupMember groupRoleMember = new MemberGroupMember();
		groupRoleMember.setMemberId(addAccount("gpr@example.com"));
		groupRoleMember.setMemberGroup(roleGroup);
		groupRoleMember.setMemberGroupRole(groupRole);
		groupMgr.addMemberGroupMember(groupRoleMember);

		// Six targets, one per type: OTH carries its address directly, and the others carry an id
		// that must resolve to exactly one member's e-mail, giving six distinct addresses.
		return newMessage(target("OTH", null, "oth@example.com"), target("USR", addAccount("usr@example.com"), null),
				target("DEP", dept.getDeptId(), null), target("DPR", deptRole.getRoleId(), null),
				target("GRP", group.getGroupId(), null), target("GPR", groupRole.getRoleId(), null));
	}

	/**
	 * Query by example: a log with only the message set matches all of that message's logs.
	 */
	private List logsOf(NotificationMessage msg) {
		NotificationMessageLog query = new NotificationMessageLog();
		query.setNotificationMessage(msg);
		return notifyMgr.getObjects(query);
	}

	/**
	 * Checks the mails first and then the stored records: status D, a delivery date, six targets
	 * and six logs, each with status Y.
	 */
	private void assertDelivered(NotificationMessage msg) throws Exception {
		Set<String> recipients = new HashSet<String>();
		for (MimeMessage mail : greenMail.getReceivedMessages()) {
			// Each mail goes to one address, so the first recipient is enough; a set is used
			// because the order of delivery is not checked.
			recipients.add(mail.getAllRecipients()[0].toString());
			assertEquals("sender@example.com", mail.getFrom()[0].toString());
			assertEquals(msg.getSubject(), mail.getSubject());
			assertTrue(GreenMailUtil.getBody(mail).contains("<b>Hello</b>"));
		}
		assertEquals(new HashSet<String>(java.util.Arrays.asList("oth@example.com", "usr@example.com", "dep@example.com",
				"dpr@example.com", "grp@example.com", "gpr@example.com")), recipients);
		// The set alone would hide a duplicate mail; six mails for six distinct addresses means
		// each address got exactly one.
		assertEquals(6, greenMail.getReceivedMessages().length);

		// Read back through the manager so the status and date are the stored ones, not the fields
		// of the in-memory object.
		NotificationMessage stored = (NotificationMessage) notifyMgr.findById(NotificationMessage.class, msg.getMessageId());
		assertEquals("D", stored.getStatus());
		assertNotNull(stored.getDeliveryDate());
		assertEquals(6, stored.getNotificationMessageTargetSet().size());
		List logs = logsOf(msg);
		assertEquals(6, logs.size());
		for (Object log : logs) {
			assertEquals("Y", ((NotificationMessageLog) log).getStatus());
		}
	}

	@Test
	public void syncMessageMailsEveryTarget() throws Exception {
		NotificationMessage msg = messageToEveryTargetType();
		// In sync mode sending happens inside this call, so the mails and logs can be checked at
		// once.
		notifyMgr.addNotificationMessage(msg);
		assertDelivered(msg);
	}

	@Test
	public void asyncMessageGoesThroughJms() throws Exception {
		CdpTestContext.setProperty("cdp.notification.send.message.type", "async");
		NotificationMessage msg = messageToEveryTargetType();
		// filed in a category read back from the database: its dates are java.sql.Timestamp
		NotificationMessageCate cate = new NotificationMessageCate();
		cate.setName("Async Category");
		notifyMgr.addNotificationMessageCate(cate);
		// The category is reloaded from the database before it is attached to the message.
		msg.setNotificationMessageCate((NotificationMessageCate) notifyMgr.findById(NotificationMessageCate.class, cate.getCateId()));
		notifyMgr.addNotificationMessage(msg);
		// the listener marks the message delivered after its mails and logs
		for (int i = 0; i < 100 && !"D".equals(((NotificationMessage) notifyMgr.findById(NotificationMessage.class, msg.getMessageId())).getStatus()); i++) {
			Thread.sleep(100);
		}
		assertDelivered(msg);
	}

	@Test
	public void unsentMailIsLoggedAsFailed() throws Exception {
		// With the SMTP server stopped the send fails; the manager does not throw but stores one F
		// log for the target.
		greenMail.stop();
		NotificationMessage msg = newMessage(target("OTH", null, "nobody@example.com"));
		notifyMgr.addNotificationMessage(msg);
		List logs = logsOf(msg);
		assertEquals(1, logs.size());
		assertEquals("F", ((NotificationMessageLog) logs.get(0)).getStatus());
	}

	@Test
	public void outsideProductionMailGoesToTheTestAddress() throws Exception {
		ModuleManager moduleMgr = CdpTestContext.bean("cdpModuleManager");
		// The parameter row must already exist, and its value becomes the address that receives
		// all mail outside production mode.
		SysModuleParameter param = moduleMgr.getSysModuleParameterByParameterCode("CDP_NOTIFICATION_ADMIN_TEST_EMAIL");
		param.setParameterValue("admin@example.com");
		moduleMgr.saveSysModuleParameter(param);
		CdpTestContext.setProperty("cdp.server.mode", "test");
		// Two OTH targets still give two mails, but both are addressed to the test address instead
		// of one@ and two@.
		notifyMgr.addNotificationMessage(newMessage(target("OTH", null, "one@example.com"), target("OTH", null, "two@example.com")));
		MimeMessage[] mails = greenMail.getReceivedMessages();
		assertEquals(2, mails.length);
		for (MimeMessage mail : mails) {
			assertEquals("admin@example.com", mail.getAllRecipients()[0].toString());
		}
		// with no test address no mail leaves
		param.setParameterValue(null);
		moduleMgr.saveSysModuleParameter(param);
		// Sent straight through the notification mail manager, so the rule is checked at the mail
		// layer as well.
		MailMessageBean mail = new MailMessageBean();
		mail.setFrom("sender@example.com");
		mail.setTo(new String[] {"three@example.com"});
		mail.setSubject("Not sent");
		mail.setText("Not sent");
		((GenericMailManager) CdpTestContext.bean("cdpNotificationMailManager")).sendMail(mail);
		// Still the two earlier mails: with the test address cleared, the third mail was dropped.
		assertEquals(2, greenMail.getReceivedMessages().length);
	}

	@Test
	public void deletingCategoriesMessagesAndTemplates() throws Exception {
		NotificationMessageCate cate = new NotificationMessageCate();
		cate.setName("Deleted Category");
		notifyMgr.addNotificationMessageCate(cate);
		// A category added through the manager gets type CUS when none is given.
		assertEquals("CUS", cate.getType());
		// a sent message in the category, with its log
		NotificationMessage inCate = newMessage(target("OTH", null, "incate@example.com"));
		inCate.setNotificationMessageCate(cate);
		notifyMgr.addNotificationMessage(inCate);
		assertEquals(1, countLogsTo("incate@example.com"));
		// Deleting the category also removes the messages filed in it and their logs, as the next
		// three checks show.
		notifyMgr.deleteNotificationMessageCate(cate.getCateId());
		assertNull(notifyMgr.findById(NotificationMessageCate.class, cate.getCateId()));
		assertNull(notifyMgr.findById(NotificationMessage.class, inCate.getMessageId()));
		assertEquals(0, countLogsTo("incate@example.com"));

		NotificationMessage sent = newMessage(target("OTH", null, "sent@example.com"));
		notifyMgr.addNotificationMessage(sent);
		assertEquals(1, logsOf(sent).size());
		// Deleting a sent message removes its log as well.
		notifyMgr.deleteNotificationMessage(sent.getMessageId());
		assertNull(notifyMgr.findById(NotificationMessage.class, sent.getMessageId()));
		assertEquals(0, countLogsTo("sent@example.com"));

		NotificationMessageTemplate template = new NotificationMessageTemplate();
		template.setTemplateCode("WELCOME");
		template.setTemplateContent("Welcome, @name@");
		((NotificationMessageTemplateDAO) CdpTestContext.bean("cdpNotificationMessageTemplateDAO")).addObject(template);
		// The template is added through the DAO, while the manager reads it by code and returns
		// null for an unknown code.
		assertEquals("Welcome, @name@", notifyMgr.getNotificationMessageTemplateByTemplateCode("WELCOME").getTemplateContent());
		assertNull(notifyMgr.getNotificationMessageTemplateByTemplateCode("NONE"));
	}

	/**
	 * Counts logs by target address across all messages, so each address used with it must occur
	 * in only one check.
	 */
	private int countLogsTo(String address) {
		NotificationMessageLog query = new NotificationMessageLog();
		query.setTargetContactNo(address);
		return notifyMgr.getCount(query);
	}
}
