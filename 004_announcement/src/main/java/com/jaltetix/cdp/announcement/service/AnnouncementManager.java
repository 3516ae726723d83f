package com.jaltetix.cdp.announcement.service;

import com.jaltetix.cdp.announcement.model.Announcement;
import com.jaltetix.cdp.announcement.model.AnnouncementCate;
import com.jaltetix.cdp.dao.bean.QueryBean;
import com.jaltetix.cdp.service.GenericServiceManager;
import com.jaltetix.cdp.web.util.PagerBean;

public interface AnnouncementManager
    extends GenericServiceManager
{

    public abstract void deleteAnnouncement(String announId)
        throws Exception;

    public abstract void addAnnouncement(Announcement announcement)
        throws Exception;

    public abstract void saveAnnouncement(Announcement announcement)
        throws Exception;

    public abstract void deleteAnnouncementCate(String cateId)
        throws Exception;

    public abstract void addAnnouncementCate(AnnouncementCate announcementCate)
        throws Exception;

    public abstract void saveAnnouncementCate(AnnouncementCate announcementCate)
        throws Exception;

    public abstract PagerBean getAnnouncementsByCate(String cateId, PagerBean pagerBean)
        throws Exception;

    public abstract int countAnnouncementsByCate(String cateId, Announcement announcement, QueryBean queryBean)
        throws Exception;

    public abstract PagerBean getAnnouncementsByCate(String cateId, Announcement announcement, PagerBean pagerBean)
        throws Exception;
}
