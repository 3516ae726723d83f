/*
 * Web service contract for looking up member accounts, one at a time or in batches, by uuid or by
 * account value.
 */
package com.jaltetix.cdp.member.ws;

import com.jaltetix.cdp.member.model.MemberAccount;

import javax.jws.WebService;

@WebService
public interface MemberAccountService {

	public MemberAccount getMemberAccount(String uuid);

	public MemberAccount[] getMemberAccounts(String[] uuids);

	public MemberAccount getMemberAccountByAccount(String account);

	public MemberAccount[] getMemberAccountsByAccounts(String[] accounts);
}
