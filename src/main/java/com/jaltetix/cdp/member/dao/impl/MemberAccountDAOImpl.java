/*
 * Fills in defaults and timestamps on member accounts before handing them to the inherited
 * persistence, and offers status and main-dept updates. activateAccount, deactivateAccount and
 * clearMainDept each load the stored account by uuid, change fields on it and save it through this
 * class's saveObject. That path also stamps the modify date and carries over the password. A uuid
 * with no stored account raises EntityNotFoundException instead of creating anything.
 */
package com.jaltetix.cdp.member.dao.impl;

import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.dao.MemberAccountDAO;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;

/**
 * MemberAccountDAO implementation
 *
 */
public class MemberAccountDAOImpl extends BaseDAOWebappImpl implements MemberAccountDAO {
	/**
	 * Every update gets a fresh last modify date. The stored row is read only when the incoming
	 * password is null. So a caller can update other fields without knowing the password, and for
	 * that case only, a missing uuid is rejected here.
	 */
	public void saveObject(Object obj) throws Exception {		
		MemberAccount member = (MemberAccount) obj;
		member.setLastModifyDate(getCurrentDate());
		
		// keep the stored password when none is given
		if(member.getPassword() == null){
			MemberAccount originalMember = (MemberAccount) findById(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS, member.getUuid());
						
			if(originalMember == null) throw new EntityNotFoundException(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS, member.getUuid());
			
			member.setPassword(originalMember.getPassword());
		}
		
		super.saveObject(obj);
	}
	
	/* (non-Javadoc)
	 * @see com.jaltetix.cdp.member.dao.MemberAccountDAO#getAccountByAccount(java.lang.String)
	 */
	public MemberAccount getAccountByAccount(String account){
		try {
			// A blank account of the configured class, with only the account field set, is the
			// query template passed to find. Any exception, including failure to instantiate, is
			// rethrown unchecked, which lets this method declare no checked exception.
			MemberAccount member = (MemberAccount) CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS.newInstance();
			member.setAccount(account);
			return (MemberAccount) find(member);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public void addObject(Object obj) throws Exception {
		MemberAccount member = (MemberAccount) obj;
		
		// A create date given by the caller is kept. On insert the last modify date always equals
		// the create date.
		if(member.getCreateDate() == null) member.setCreateDate(getCurrentDate());
		member.setLastModifyDate(member.getCreateDate());
		
		
		// A name given by the caller wins, then chiName. Otherwise the English parts are joined
		// first, middle, last, each followed by a space, and the result is trimmed. For example
		// first "Ann", no middle name and last "Lee" gives "Ann Lee", and only first "Ann" gives
		// "Ann " trimmed to "Ann". With every part null the name stays null.
		if(member.getName() == null){
			if(member.getChiName() != null){
				member.setName(member.getChiName());
			}else if(member.getEngFirstName() != null || member.getEngLastName() != null || member.getEngMiddleName() != null){
				member.setName(((member.getEngFirstName() != null ? member.getEngFirstName() + " " : "") + (member.getEngMiddleName() != null ? member.getEngMiddleName() + " " : "") + (member.getEngLastName() != null ? member.getEngLastName() : "")).trim());
			}
		}
		
		// Type defaults to "CUS" only when the caller left it unset.
		if(member.getType() == null) member.setType("CUS");

		super.addObject(obj);
	}
	
	/**
	 * Status is set to "Y" here and to "F" in deactivateAccount. Both saves go through saveObject,
	 * so the password is kept when the loaded object has none.
	 */
	public void activateAccount(String uuid) throws Exception{
		MemberAccount originalMember = (MemberAccount) findById(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS, uuid);
		
		if(originalMember == null) throw new EntityNotFoundException(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS, uuid);
		
		originalMember.setStatus("Y");
		
		saveObject(originalMember);
	}
	
	public void deactivateAccount(String uuid) throws Exception{
		MemberAccount originalMember = (MemberAccount) findById(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS, uuid);
		
		if(originalMember == null) throw new EntityNotFoundException(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS, uuid);
		
		originalMember.setStatus("F");
		
		saveObject(originalMember);
	}

	public void clearMainDept(String uuid) throws Exception {
		MemberAccount originalMember = (MemberAccount) findById(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS, uuid);
		
		if(originalMember == null) throw new EntityNotFoundException(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS, uuid);
		
		// The main dept id and name are cleared together, so neither keeps a value without the
		// other.
		originalMember.setMainDeptId(null);
		originalMember.setMainDeptName(null);
		
		saveObject(originalMember);		
	}

}
