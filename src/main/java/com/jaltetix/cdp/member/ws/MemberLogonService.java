/*
 * Web service contract that finds a member's logon log record by session id.
 */
package com.jaltetix.cdp.member.ws;

import com.jaltetix.cdp.member.model.MemberLogonLog;

import javax.jws.WebService;

@WebService
public interface MemberLogonService {

	public MemberLogonLog getMemberLogonLogBySessionId(String sessionId);

}
