/*
 * Builds an error tied to MemberAccount with code 201 and a message naming the account.
 */
package com.jaltetix.cdp.auth.exception;

import com.jaltetix.cdp.exception.BaseCdpException;
import com.jaltetix.cdp.member.model.MemberAccount;

public class UserNotFoundException extends BaseCdpException {
	/**
	 * @param account
	 */
	public UserNotFoundException(String account) {
		setEntityClass(MemberAccount.class);
        setErrorCode("201");
		// A null account shows up as the text "null" here.
		setErrorMsg("找不到帳號 (" + account + ")!");
	}
}
