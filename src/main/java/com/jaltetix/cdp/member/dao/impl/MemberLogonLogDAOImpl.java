/*
 * Looks up and clears member logon log rows by building a log template with one field set and
 * querying the base DAO. The two getters catch every exception, print its stack trace and return
 * null, so callers get null both for no match and for a failure. deleteLogsByMember instead lets
 * exceptions propagate.
 */
package com.jaltetix.cdp.member.dao.impl;

import com.jaltetix.cdp.dao.bean.QueryBean;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.dao.MemberLogonLogDAO;
import com.jaltetix.cdp.member.model.MemberLogonLog;

public class MemberLogonLogDAOImpl extends BaseDAOWebappImpl implements
		MemberLogonLogDAO {

	/**
	 * get a member's log sorted by login date, or null on failure
	 */
	public MemberLogonLog getLatestLogByMember(String uuid) {

		try {
			QueryBean queryBean = new QueryBean();
			// The template holds only the member id; find is asked for one match ordered by the
			// "-loginDate" sort column.
			queryBean.setSortColumnName("-loginDate");
			MemberLogonLog queryLog = (MemberLogonLog) CdpMemberConst.MEMBER_LOGON_LOG_INSTANCE_CLASS.newInstance();
			queryLog.setMemberId(uuid);
			return (MemberLogonLog) find(queryLog, queryBean);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
		
	}
	
	/**
	 * get the log of a session, or null on failure
	 */
	public MemberLogonLog getLogBySessionId(String sessionId) {
		MemberLogonLog queryLog = null;
		
		try {
			queryLog = (MemberLogonLog) CdpMemberConst.MEMBER_LOGON_LOG_INSTANCE_CLASS.newInstance();
			queryLog.setSessionId(sessionId);
			return (MemberLogonLog) find(queryLog);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
    
    /**
     * delete all logs of a member
     */
    public void deleteLogsByMember(String uuid) throws Exception {
        MemberLogonLog queryLog = (MemberLogonLog) CdpMemberConst.MEMBER_LOGON_LOG_INSTANCE_CLASS.newInstance();
        queryLog.setMemberId(uuid);
        // Loads every log with this member id through getObjects and passes the list to deleteAll.
        deleteAll(getObjects(queryLog));
    }

}
