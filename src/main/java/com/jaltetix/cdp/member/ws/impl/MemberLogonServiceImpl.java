/*
 * Exposes logon log lookup by session id as a SOAP endpoint, passing the call straight to an
 * injected MemberLogonManager and returning its result unchanged.
 */
package com.jaltetix.cdp.member.ws.impl;

import com.jaltetix.cdp.member.model.MemberLogonLog;
import com.jaltetix.cdp.member.service.MemberLogonManager;
import com.jaltetix.cdp.member.ws.MemberLogonService;

import javax.jws.WebService;

@WebService(endpointInterface="com.jaltetix.cdp.member.ws.MemberLogonService")
public class MemberLogonServiceImpl implements MemberLogonService {
	
	private MemberLogonManager logonMgr;
	
	/**
	 * This must be set before the lookup is called.
	 */
	public void setMemberLogonManager(MemberLogonManager mgr) {
		logonMgr = mgr;
	}
	
	public MemberLogonLog getMemberLogonLogBySessionId(String sessionId) {
		return logonMgr.getMemberLogonLogBySessionId(sessionId);
	}
}
