/*
 * Declares the service contract for member accounts and for substitute records tied to them:
 * lookups by id or account, paged search, add, save, delete, activate and deactivate. Several
 * writes come in pairs, one taking the plain entity and one taking a bean that also carries
 * function permissions to attach to the entity.
 */
package com.jaltetix.cdp.member.service;

import com.jaltetix.cdp.member.bean.MemberAccountBean;
import com.jaltetix.cdp.member.bean.MemberAccountSubstituteBean;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.member.model.MemberAccountSubstitute;
import com.jaltetix.cdp.service.GenericServiceManager;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.List;

public interface MemberAccountManager extends GenericServiceManager {
	public void addMemberAccount(MemberAccount member) throws Exception;

	/**
	 * The implementation deletes in two calls: the first marks the account with status D, and a
	 * later call on that account removes it.
	 */
	public void deleteMemberAccount(String uuid) throws Exception;

	public void activateMemberAccount(String uuid) throws Exception;

	public void deactivateMemberAccount(String uuid) throws Exception;

	public MemberAccount getMemberAccount(String uuid);
	
	public MemberAccount getMemberAccountByAccount(String account);

	public PagerBean getMemberAccounts(MemberAccount member, PagerBean pager);

	public void saveMemberAccount(MemberAccount member) throws Exception;

	/**
	 * Bean overloads store the entity first, then reconcile the bean's permission list against
	 * that account.
	 */
	public void addMemberAccount(MemberAccountBean memberBean) throws Exception;

	public void saveMemberAccount(MemberAccountBean memberBean) throws Exception;

	public List getMemberAccountSubstitutesByMember(String memberId);

	public List getMemberAccountSubstitutesBySubstitute(String substituteId);

	public void addMemberAccountSubstitute(MemberAccountSubstitute substitute) throws Exception;

	public void addMemberAccountSubstitute(MemberAccountSubstituteBean substituteBean) throws Exception;

	public void deleteMemberAccountSubstitute(String sid) throws Exception;

	public void saveMemberAccountSubstitute(MemberAccountSubstitute substitute) throws Exception;

	public void saveMemberAccountSubstitute(MemberAccountSubstituteBean substituteBean) throws Exception;
	
	public void clearMemberAccountOnMainDept(String uuid) throws Exception;
}
