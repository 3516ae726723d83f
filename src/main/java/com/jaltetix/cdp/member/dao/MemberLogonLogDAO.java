package com.jaltetix.cdp.member.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;
import com.jaltetix.cdp.member.model.MemberLogonLog;

/**
 * Logs are found by session id or by member; getLatestLogByMember returns one log, not a list.
 */
public interface MemberLogonLogDAO extends BaseWebappDAO {
	/**
	 * get logon log by session id
	 * @param sessionId
	 * @return
	 */
	public MemberLogonLog getLogBySessionId(String sessionId);
	/**
	 * get the latest logon log by member id
	 * @param memberId
	 * @return
	 */
	public MemberLogonLog getLatestLogByMember(String memberId);
	/**
	 * delete all logon logs by member id
	 * @param memberId
	 * @throws java.lang.Exception
	 */
	public void deleteLogsByMember(String memberId) throws Exception;
}
