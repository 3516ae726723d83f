/*
 * Error for a missing member group, tagged with the MemberGroup class and a message quoting the
 * group id in parentheses.
 */
package com.jaltetix.cdp.member.exception;

import com.jaltetix.cdp.exception.BaseCdpException;
import com.jaltetix.cdp.member.model.MemberGroup;

public class MemberGroupNotFoundException extends BaseCdpException {
	/**
	 * @param groupId
	 */
	public MemberGroupNotFoundException(String groupId) {
		setEntityClass(MemberGroup.class);
		setErrorMsg("找不到群組 (" + groupId + ")!");
	}
}
