/*
 * Stores member accounts and their substitutes through two DAOs, encoding passwords on the way in
 * and attaching function permissions through the inherited reconciliation helper. The encoding is
 * chosen from the cdp.member.memberAccount.password.encryption.type property on each add or save.
 * Bean overloads call the entity overload first and then reconcile permissions, using the
 * account's uuid or the substitute's sid as the permission target. Account deletion runs in two
 * stages and notifies the event facade only on the first.
 */
package com.jaltetix.cdp.member.service.impl;

import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.encoding.MD5Encoder;
import com.jaltetix.cdp.encoding.TripleDESEncoder;
import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.bean.MemberAccountBean;
import com.jaltetix.cdp.member.bean.MemberAccountSubstituteBean;
import com.jaltetix.cdp.member.dao.MemberAccountDAO;
import com.jaltetix.cdp.member.dao.MemberAccountSubstituteDAO;
import com.jaltetix.cdp.member.event.MemberAccountDeleteEvent;
import com.jaltetix.cdp.member.event.facade.MemberAccountEventFacade;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.member.model.MemberAccountSubstitute;
import com.jaltetix.cdp.member.service.MemberAccountManager;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.List;

public class MemberAccountManagerImpl extends BaseMemberManagerImpl implements MemberAccountManager {
	/**
	 * Set through setMemberAccountDAO; most account methods read it, so it must be set before they
	 * run.
	 */
	protected MemberAccountDAO memberDAO;
	protected MemberAccountSubstituteDAO substituteDAO;
	/**
	 * Only deleteMemberAccount uses the facade, and only on the call that marks the account with
	 * status D.
	 */
	protected MemberAccountEventFacade memberEventFacade;

	public void setMemberAccountDAO(MemberAccountDAO dao) {
		this.memberDAO = dao;
	}

	public void setMemberAccountSubstituteDAO(MemberAccountSubstituteDAO dao) {
		this.substituteDAO = dao;
	}

	public void setMemberAccountEventFacade(MemberAccountEventFacade facade) {
		this.memberEventFacade = facade;
	}

	/**
	 * An unset property or MD5 selects MD5Encoder, 3DES selects TripleDESEncoder, and any other
	 * value stores the password as given; a null password skips encoding.
	 */
	public void addMemberAccount(MemberAccount member) throws Exception {
		if (member.getPassword() != null) {
			String encryptionType = CdpContext.getProperties("cdp.member.memberAccount.password.encryption.type");
			if ((encryptionType == null || encryptionType.equals("MD5")) ) {
				member.setPassword(MD5Encoder.encode(member.getPassword()));
			} else if (encryptionType.equals("3DES")) {
				member.setPassword(TripleDESEncoder.encode(member.getPassword()));
			}
		}

		memberDAO.addObject(member);
	}

	public void deleteMemberAccount(String uuid) throws Exception {
		MemberAccount originalMember = (MemberAccount) memberDAO
				.findById(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS, uuid);
		if (originalMember == null) {
			throw new EntityNotFoundException(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS, uuid);
		}
		// Two-stage delete: an account not yet at status D is marked D, saved and announced
		// through a MemberAccountDeleteEvent; only a second call on an account already at D
		// removes the row, and that call raises no event.
		if (originalMember.getStatus().equals("D")) {
			memberDAO.deleteById(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS, uuid);
		} else {
			originalMember.setStatus("D");
			memberDAO.saveObject(originalMember);

			MemberAccountDeleteEvent event = new MemberAccountDeleteEvent();
			event.setOriginalMember(originalMember);

			this.memberEventFacade.processMemberAccountEvent(event);
		}
	}

	public MemberAccount getMemberAccountByAccount(String account){
		return memberDAO.getAccountByAccount(account);
	}

	public void saveMemberAccount(MemberAccount member) throws Exception {
		MemberAccount originalMember = (MemberAccount) this.memberDAO.findById(
				CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS, member.getUuid());
		if (originalMember == null) {
			throw new EntityNotFoundException(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS, member.getUuid());
		}

		// An incoming password equal to the stored one is the stored encoded value sent back
		// unchanged; nulling it keeps it from being encoded a second time.
		if (originalMember.getPassword() != null && originalMember.getPassword().equals(member.getPassword())) {
			member.setPassword(null);
		}

		if (member.getPassword() != null) {
			String encryptionType = CdpContext.getProperties("cdp.member.memberAccount.password.encryption.type");
			String encryptPassword = "";
			if ((encryptionType == null || encryptionType.equals("MD5")) ) {
				encryptPassword = MD5Encoder.encode(member.getPassword());
			} else if (encryptionType.equals("3DES")) {
				encryptPassword = TripleDESEncoder.encode(member.getPassword());
			}
			// If encoding the new plain text gives the stored value, as when the same password is
			// entered again, the field is nulled as well; only a different encoded result is
			// written to the member.
			if (!encryptPassword.equals(originalMember.getPassword())) {
				member.setPassword(encryptPassword);
			} else {
				member.setPassword(null);
			}
		}

		this.memberDAO.saveObject(member);
	}

	/**
	 * Activation and deactivation go straight to the DAO, without the existence check that delete
	 * and save make.
	 */
	public void activateMemberAccount(String uuid) throws Exception {
		this.memberDAO.activateAccount(uuid);
	}

	public void deactivateMemberAccount(String uuid) throws Exception {
		this.memberDAO.deactivateAccount(uuid);
	}

	public MemberAccount getMemberAccount(String uuid) {
		return (MemberAccount) this.memberDAO.findById(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS, uuid);
	}

	public PagerBean getMemberAccounts(MemberAccount member, PagerBean pager) {
		return getObjects(member, pager);
	}

	/**
	 * The add runs before permissions are reconciled, so the permission target is member.getUuid()
	 * as read after the add, and a plain password in the bean is encoded by that call.
	 */
	public void addMemberAccount(MemberAccountBean memberBean) throws Exception {
		MemberAccount member = memberBean.getMemberAccount();
		addMemberAccount(member);
		processAuthFuncPermissionList(memberBean.getAuthFuncPermissionList(), member.getUuid(), member.getName(), AuthFuncPermission.TARGET_TYPE_USER);
	}

	/**
	 * Same order as the add: the save, with its password handling, runs before the permission list
	 * is reconciled against the account's uuid.
	 */
	public void saveMemberAccount(MemberAccountBean memberBean) throws Exception {
		MemberAccount member = memberBean.getMemberAccount();
		saveMemberAccount(member);
		processAuthFuncPermissionList(memberBean.getAuthFuncPermissionList(), member.getUuid(), member.getName(), AuthFuncPermission.TARGET_TYPE_USER);
	}

	public List getMemberAccountSubstitutesByMember(String memberId) {
		return this.substituteDAO.getSubstitutesByMember(memberId);
	}

	public List getMemberAccountSubstitutesBySubstitute(String substituteId) {
		return this.substituteDAO.getSubstitutesBySubstitute(substituteId);
	}

	public void addMemberAccountSubstitute(MemberAccountSubstituteBean substituteBean) throws Exception {
		MemberAccountSubstitute substitute = substituteBean.getMemberAccountSubstitute();
		addMemberAccountSubstitute(substitute);
		// Substitute permissions are targeted at the sid and labelled with the substitute's name
		// plus (Sub), which sets them apart from the person's own user permissions.
		processAuthFuncPermissionList(substituteBean.getAuthFuncPermissionList(), substitute.getSid(),
				substitute.getSubstituteName() + "(Sub)", AuthFuncPermission.TARGET_TYPE_SUBSTITUTE);
	}

	public void addMemberAccountSubstitute(MemberAccountSubstitute substitute) throws Exception {
		this.substituteDAO.addObject(substitute);
	}

	/**
	 * Unlike account deletion, a substitute is removed at once, with no status step and no event.
	 */
	public void deleteMemberAccountSubstitute(String sid) throws Exception {
		this.substituteDAO.deleteById(CdpMemberConst.MEMBER_ACCOUNT_SUBSTITUTE_INSTANCE_CLASS, sid);
	}

	public void saveMemberAccountSubstitute(MemberAccountSubstitute substitute) throws Exception {
		this.substituteDAO.saveObject(substitute);
	}

	public void saveMemberAccountSubstitute(MemberAccountSubstituteBean substituteBean) throws Exception {
		MemberAccountSubstitute substitute = substituteBean.getMemberAccountSubstitute();
		saveMemberAccountSubstitute(substitute);
		processAuthFuncPermissionList(substituteBean.getAuthFuncPermissionList(), substitute.getSid(),
				substitute.getSubstituteName() + "(Sub)", AuthFuncPermission.TARGET_TYPE_SUBSTITUTE);
	}

	public void clearMemberAccountOnMainDept(String uuid) throws Exception {
		memberDAO.clearMainDept(uuid);
	}
}
