/*
 * Implements the attachment DAO wholly through inherited BaseDAOWebappImpl behaviour, with no
 * overrides.
 */
package com.jaltetix.cdp.announcement.dao.impl;

import com.jaltetix.cdp.announcement.dao.AnnouncementAttachDAO;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;

public class AnnouncementAttachDAOImpl extends BaseDAOWebappImpl implements
        AnnouncementAttachDAO {

}
