/*
 * Declares the category DAO type; all its operations come from BaseWebappDAO.
 */
package com.jaltetix.cdp.announcement.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;

public interface AnnouncementCateDAO extends BaseWebappDAO {
	// empty
}
