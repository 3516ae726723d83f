/*
 * Declares add, save and delete for member titles, the only entity this contract covers; it
 * declares no lookups.
 */
package com.jaltetix.cdp.member.service;

import com.jaltetix.cdp.member.model.MemberTitle;
import com.jaltetix.cdp.service.GenericServiceManager;

public interface MemberMiscManager extends GenericServiceManager {
	public void addMemberTitle(MemberTitle title) throws Exception;

	public void saveMemberTitle(MemberTitle title) throws Exception;

	public void deleteMemberTitle(String titleId) throws Exception;

}
