/*
 * Exposes member account lookups as a SOAP endpoint by delegating to an injected
 * MemberAccountManager. Single lookups use findById or the manager's account lookup. Batch lookups
 * build a PagerBean with an IN criterion and read back its result list. Every account returned
 * passes through wrapMemberAccount. The batch methods log exceptions instead of throwing them, so
 * callers always get an array.
 */
package com.jaltetix.cdp.member.ws.impl;

import com.jaltetix.cdp.dao.criterion.InCriterion;
import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.member.service.MemberAccountManager;
import com.jaltetix.cdp.member.ws.MemberAccountService;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.jws.WebService;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;

@WebService(endpointInterface="com.jaltetix.cdp.member.ws.MemberAccountService")
public class MemberAccountServiceImpl implements MemberAccountService {

    protected final static Logger LOGGER = Logger.getLogger(MemberAccountServiceImpl.class);

	protected MemberAccountManager memberMgr;

	/**
	 * Injection point for the manager; it must be set before any call, since every lookup
	 * dereferences it.
	 */
	public void setMemberAccountManager(MemberAccountManager mgr) {
		memberMgr = mgr;
	}

	public MemberAccount getMemberAccount(String uuid) {
		MemberAccount member = (MemberAccount) memberMgr.findById(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS, uuid);
		if (member != null) {
			return wrapMemberAccount(member);
		}
		return null;
	}

	public MemberAccount getMemberAccountByAccount(String account) {
		// There is no null check here because wrapMemberAccount returns null when the manager
		// finds no account.
		return wrapMemberAccount(memberMgr.getMemberAccountByAccount(account));
	}

	protected MemberAccount wrapMemberAccount(MemberAccount member) {
		if (member == null) return null;

		MemberAccount newMember = new MemberAccount();
		// Spring copies the matching bean properties, so callers receive a new plain MemberAccount
		// and not the instance the manager returned.
		BeanUtils.copyProperties(member, newMember);

		return newMember;
	}

	public MemberAccount[] getMemberAccounts(String[] uuids) {
		List<MemberAccount> memberList = new ArrayList<MemberAccount>();

		try {
	  		PagerBean pager = new PagerBean(-1, new String[] { "name" });
	    	pager.addQueryCriterion(new InCriterion("uuid", uuids));
	    	// The manager takes a new instance of the configured account class along with the
	    	// pager, and the matches are read back from the pager's result list.
	    	memberMgr.getObjects(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS.newInstance(), pager);

	    	Iterator memberItr = pager.getResultList().iterator();
	    	while (memberItr.hasNext()) {
				memberList.add(wrapMemberAccount((MemberAccount) memberItr.next()));
			}
		} catch (Exception e) {
		    // If a failure happens partway through, the accounts already wrapped are still
		    // returned; an early failure yields an empty array.
		    LOGGER.fatal(e, e);
		}

    	return memberList.toArray(new MemberAccount[0]);
	}

	public MemberAccount[] getMemberAccountsByAccounts(String[] accounts) {
		List<MemberAccount> memberList = new ArrayList<MemberAccount>();

		try {
	  		PagerBean pager = new PagerBean(-1, new String[] { "name" });
	    	pager.addQueryCriterion(new InCriterion("account", accounts));
	    	memberMgr.getObjects(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS.newInstance(), pager);

	    	Iterator memberItr = pager.getResultList().iterator();
	    	while (memberItr.hasNext()) {
				memberList.add(wrapMemberAccount((MemberAccount) memberItr.next()));
			}
		} catch (Exception e) {
		    LOGGER.fatal(e, e);
		}

    	return memberList.toArray(new MemberAccount[0]);
	}
}
