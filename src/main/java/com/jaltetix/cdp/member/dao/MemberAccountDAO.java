package com.jaltetix.cdp.member.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;
import com.jaltetix.cdp.member.model.MemberAccount;

/**
 * MemberAccount DAO interface
 *
 */
public interface MemberAccountDAO extends BaseWebappDAO {
	/**
	 * activate an account
	 * @param uuid
	 * @throws Exception 
	 */
	public void activateAccount(String uuid) throws Exception;
	/**
	 * deactivate an account
	 * @param uuid
	 * @throws Exception 
	 */
	public void deactivateAccount(String uuid) throws Exception;
	/**
	 * clear the main dept info
	 * @param uuid
	 * @throws Exception 
	 */
	public void clearMainDept(String uuid) throws Exception;
	/**
	 * get member account by account
	 * @param account
	 */
	public MemberAccount getAccountByAccount(String account);
}
