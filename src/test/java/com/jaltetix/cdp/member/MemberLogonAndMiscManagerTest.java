/*
 * Tests logon-log lookups by member, session and date range, plus adding, saving and deleting
 * member titles.
 */
package com.jaltetix.cdp.member;

import static org.junit.Assert.*;

import com.jaltetix.cdp.context.CdpTestContext;
import com.jaltetix.cdp.member.model.MemberLogonLog;
import com.jaltetix.cdp.member.model.MemberTitle;
import com.jaltetix.cdp.member.service.MemberLogonManager;
import com.jaltetix.cdp.member.service.MemberMiscManager;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.Date;

import org.junit.Test;

public class MemberLogonAndMiscManagerTest {

	/**
	 * Builds an unsaved log whose login date is the given epoch milliseconds.
	 */
	static MemberLogonLog newLog(String memberId, String sessionId, long loginTime) {
		MemberLogonLog log = new MemberLogonLog();
		log.setMemberId(memberId);
		log.setSessionId(sessionId);
		log.setLoginDate(new Date(loginTime));
		return log;
	}

	@Test
	public void logonLogsByMemberSessionAndDate() throws Exception {
		MemberLogonManager logonMgr = CdpTestContext.bean("cdpMemberLogonManager");
		long day = 24L * 3600 * 1000;
		long base = System.currentTimeMillis() - 10 * day;
		logonMgr.addMemberLogonLog(newLog("logonMember", "session-1", base));
		// Saved out of date order, so the latest-log lookup must go by login date rather than
		// insert order.
		logonMgr.addMemberLogonLog(newLog("logonMember", "session-3", base + 2 * day));
		logonMgr.addMemberLogonLog(newLog("logonMember", "session-2", base + day));
		logonMgr.addMemberLogonLog(newLog("otherMember", "session-4", base + 3 * day));

		assertEquals("session-3", logonMgr.getLatestMemberLogonLogByMember("logonMember").getSessionId());
		assertEquals("logonMember", logonMgr.getMemberLogonLogBySessionId("session-2").getMemberId());
		// An unknown session id returns null rather than throwing.
		assertNull(logonMgr.getMemberLogonLogBySessionId("no-such-session"));

		MemberLogonLog query = new MemberLogonLog();
		query.setMemberId("logonMember");
		// The range runs from base plus half a day to base plus 3 days. It catches session-2 (base
		// plus 1 day) and session-3 (base plus 2 days), but not session-1 (base). session-4
		// belongs to another member, so the count is 2.
		PagerBean pager = logonMgr.getMemberLogonLogs(query, new Date(base + day / 2), new Date(base + 3 * day), new PagerBean(-1));
		assertEquals(2, pager.getTotalCount());

		// Only the named member's logs are removed.
		logonMgr.deleteMemberLogonLogsByMember("logonMember");
		assertNull(logonMgr.getLatestMemberLogonLogByMember("logonMember"));
		assertNotNull(logonMgr.getLatestMemberLogonLogByMember("otherMember"));
	}

	@Test
	public void titlesAddSaveDelete() throws Exception {
		MemberMiscManager miscMgr = CdpTestContext.bean("cdpMemberMiscManager");
		MemberTitle title = new MemberTitle();
		title.setName("Engineer");
		miscMgr.addMemberTitle(title);

		title.setName("Senior Engineer");
		// The same object is saved again after the rename; findById then returns the new name.
		miscMgr.saveMemberTitle(title);
		assertEquals("Senior Engineer", ((MemberTitle) miscMgr.findById(MemberTitle.class, title.getTitleId())).getName());

		miscMgr.deleteMemberTitle(title.getTitleId());
		assertNull(miscMgr.findById(MemberTitle.class, title.getTitleId()));
	}
}
