/*
 * Declares the announcement service: adding, saving and deleting announcements and their
 * categories, and paged or counted lookups of the announcements in a category. Every method
 * declares a checked Exception, so callers must catch it or pass it on.
 */
package com.jaltetix.cdp.announcement.service;

import com.jaltetix.cdp.announcement.model.Announcement;
import com.jaltetix.cdp.announcement.model.AnnouncementCate;
import com.jaltetix.cdp.dao.bean.QueryBean;
import com.jaltetix.cdp.service.GenericServiceManager;
import com.jaltetix.cdp.web.util.PagerBean;

public interface AnnouncementManager
    extends GenericServiceManager
{

    public void deleteAnnouncement(String announId)
        throws Exception;

    public void addAnnouncement(Announcement announcement)
        throws Exception;

    public void saveAnnouncement(Announcement announcement)
        throws Exception;

    public void deleteAnnouncementCate(String cateId)
        throws Exception;

    public void addAnnouncementCate(AnnouncementCate announcementCate)
        throws Exception;

    public void saveAnnouncementCate(AnnouncementCate announcementCate)
        throws Exception;

    public PagerBean getAnnouncementsByCate(String cateId, PagerBean pagerBean)
        throws Exception;

    public int countAnnouncementsByCate(String cateId, Announcement announcement, QueryBean queryBean)
        throws Exception;

    /**
     * Takes an extra Announcement argument next to the category id; the implementation passes both
     * to the DAO unchanged.
     */
    public PagerBean getAnnouncementsByCate(String cateId, Announcement announcement, PagerBean pagerBean)
        throws Exception;
}
