/*
 * Declares the attachment DAO type, adding no operations to BaseWebappDAO.
 */
package com.jaltetix.cdp.announcement.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;

public interface AnnouncementAttachDAO extends BaseWebappDAO {
	// empty
}
