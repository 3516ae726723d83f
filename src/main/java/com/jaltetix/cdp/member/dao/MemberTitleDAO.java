/*
 * Declares the DAO for member titles, adding nothing to BaseWebappDAO.
 */
package com.jaltetix.cdp.member.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;

public interface MemberTitleDAO extends BaseWebappDAO {
}
