package com.jaltetix.cdp.auth.service.impl;

import com.jaltetix.cdp.auth.exception.UserNotFoundException;
import com.jaltetix.cdp.auth.service.UserAuthenticationManager;
import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.encoding.MD5Encoder;
import com.jaltetix.cdp.encoding.TripleDESEncoder;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.member.service.MemberAccountManager;

/**
 * The implementation of User Authentication Manager interface. 判斷目前使用權限。
 */
public class UserAuthenticationManagerImpl implements UserAuthenticationManager {

	private MemberAccountManager memberMgr;

	/**
	 * Set Member Manager.
	 * 
	 * @param mgr
	 */
	public void setMemberAccountManager (MemberAccountManager mgr) {
		this.memberMgr = mgr;
	}

	/**
	 * check authentication of user by password.
	 * 
	 * @param account
	 * @param password
	 * @return whether the password matches the member's stored password
	 * @throws UserNotFoundException
	 */
	public boolean checkAuthenticationByPassword (String account, String password) throws Exception {
		MemberAccount member = memberMgr.getMemberAccountByAccount(account);
		// An unknown account throws rather than returning false.
		if (member == null) {
			throw new UserNotFoundException(account);
		}
		// password 加密
		String encryptionType = CdpContext
				.getProperties("cdp.member.memberAccount.password.encryption.type");
		String encryptPassword = "";
		// A missing property or "MD5" selects MD5, and "3DES" selects Triple DES, so an unset
		// property still hashes with MD5.
		if (encryptionType != null && !encryptionType.equals("MD5")) {
			if (encryptionType.equals("3DES")) {
				encryptPassword = TripleDESEncoder.encode(password);
			}
		} else {
			encryptPassword = MD5Encoder.encode(password);
		}

		// The stored password holds the encoded form, so it must have been written with the same
		// encryption type configured here.
		if (member.getPassword().equals(encryptPassword)) {
			return true;
		} else {
			return false;
		}
	}
}
