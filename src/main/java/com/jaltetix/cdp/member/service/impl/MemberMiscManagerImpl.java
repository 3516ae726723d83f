/*
 * Adds, saves and deletes member titles, passing each call to the title DAO set through
 * setMemberTitleDAO, which must be called before any other method.
 */
package com.jaltetix.cdp.member.service.impl;

import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.dao.MemberTitleDAO;
import com.jaltetix.cdp.member.model.MemberTitle;
import com.jaltetix.cdp.member.service.MemberMiscManager;
import com.jaltetix.cdp.service.impl.GenericServiceManagerImpl;

/**
 * This class implements the service manager class related to <tt>MemberTitle</tt>
 */
public class MemberMiscManagerImpl extends GenericServiceManagerImpl implements MemberMiscManager {

	private MemberTitleDAO titleDAO;
	
	public void setMemberTitleDAO(MemberTitleDAO dao) {
		this.titleDAO = dao;
	}
	
	public void addMemberTitle(MemberTitle title) throws Exception {
		this.titleDAO.addObject(title);
	}

	/**
	 * Deletes by id, naming the title instance class from CdpMemberConst so the DAO knows which
	 * entity type to remove.
	 */
	public void deleteMemberTitle(String titleId) throws Exception {
		this.titleDAO.deleteById(CdpMemberConst.MEMBER_TITLE_INSTANCE_CLASS, titleId);
	}

	public void saveMemberTitle(MemberTitle title) throws Exception {
		this.titleDAO.saveObject(title);
	}
}
