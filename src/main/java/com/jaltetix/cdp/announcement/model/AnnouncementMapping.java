/*
 * Links one announcement to one category by holding both ids and also the full Announcement and
 * AnnouncementCate objects. The two-argument constructor fills only the ids; mappingId and both
 * object references stay null until they are set. Nothing here keeps the id strings in step with
 * the objects they refer to.
 */
package com.jaltetix.cdp.announcement.model;

import java.io.Serializable;

public class AnnouncementMapping
    implements Serializable
{

    public AnnouncementMapping()
    {
    }

    public AnnouncementMapping(String announId, String cateId)
    {
        this.announId = announId;
        this.cateId = cateId;
    }

    public String getMappingId()
    {
        return mappingId;
    }

    public void setMappingId(String mappingId)
    {
        this.mappingId = mappingId;
    }

    public String getAnnounId()
    {
        return announId;
    }

    public void setAnnounId(String announId)
    {
        this.announId = announId;
    }

    public String getCateId()
    {
        return cateId;
    }

    public void setCateId(String cateId)
    {
        this.cateId = cateId;
    }

    public Announcement getAnnouncement()
    {
        return announcement;
    }

    public void setAnnouncement(Announcement announcement)
    {
        this.announcement = announcement;
    }

    public AnnouncementCate getAnnouncementCate()
    {
        return announcementCate;
    }

    public void setAnnouncementCate(AnnouncementCate announcementCate)
    {
        this.announcementCate = announcementCate;
    }

    /**
     * Neither constructor sets this.
     */
    private String mappingId;
    private String announId;
    private String cateId;
    private Announcement announcement;
    private AnnouncementCate announcementCate;
}
