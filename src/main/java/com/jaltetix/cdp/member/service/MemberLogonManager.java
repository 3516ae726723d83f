/*
 * Declares the service contract for member logon log records: fetching one record by member or by
 * session id, adding and saving a record, deleting a member's records, and a paged search bounded
 * by a from and to time.
 */
package com.jaltetix.cdp.member.service;

import com.jaltetix.cdp.member.model.MemberLogonLog;
import com.jaltetix.cdp.service.GenericServiceManager;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.Date;

public interface MemberLogonManager extends GenericServiceManager {
	public MemberLogonLog getLatestMemberLogonLogByMember(String memberId);

	public MemberLogonLog getMemberLogonLogBySessionId(String sessionId);

	public void addMemberLogonLog(MemberLogonLog logonLog) throws Exception;

	public void saveMemberLogonLog(MemberLogonLog logonLog) throws Exception;

	public void deleteMemberLogonLogsByMember(String memberId) throws Exception;

	public PagerBean getMemberLogonLogs(MemberLogonLog logonLog, Date fromTime, Date toTime, PagerBean pager);
}
