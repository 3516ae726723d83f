/*
 * Stores and queries member logon log records, passing each call straight to the logon log DAO,
 * whose setter must be called before use.
 */
package com.jaltetix.cdp.member.service.impl;

import com.jaltetix.cdp.member.dao.MemberLogonLogDAO;
import com.jaltetix.cdp.member.model.MemberLogonLog;
import com.jaltetix.cdp.member.service.MemberLogonManager;
import com.jaltetix.cdp.service.impl.GenericServiceManagerImpl;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.Date;

/**
 * This class implements the service manager class related to <tt>MemberLogonLog</tt>
 */
public class MemberLogonManagerImpl extends GenericServiceManagerImpl implements MemberLogonManager {

    protected MemberLogonLogDAO logonLogDAO;

    public void setMemberLogonLogDAO(MemberLogonLogDAO dao) {
        logonLogDAO = dao;
    }

    public void addMemberLogonLog(MemberLogonLog log) throws Exception {
        logonLogDAO.addObject(log);
    }

    public void saveMemberLogonLog(MemberLogonLog log) throws Exception {
        logonLogDAO.saveObject(log);
    }

    /**
     * Passes the example log and the start and end dates to the DAO, naming loginDate as the
     * property the date range applies to, paged by the given pager.
     */
    public PagerBean getMemberLogonLogs(MemberLogonLog log, Date startLoginDate, Date endLoginDate, PagerBean pager) {
        return logonLogDAO.getObjects(log, startLoginDate, endLoginDate, "loginDate", pager);
    }

    /**
     * Looks the log up by the member's uuid; which record counts as latest is decided by the DAO
     * query.
     */
    public MemberLogonLog getLatestMemberLogonLogByMember(String uuid) {
        return logonLogDAO.getLatestLogByMember(uuid);
    }

    public MemberLogonLog getMemberLogonLogBySessionId(String sessionId) {
        return logonLogDAO.getLogBySessionId(sessionId);
    }

    /**
     * Deletes the member's logs through a single DAO call, keyed by the member's uuid.
     */
    public void deleteMemberLogonLogsByMember(String uuid) throws Exception {
        logonLogDAO.deleteLogsByMember(uuid);
    }
}
