/*
 * Records one recipient of an announcement: the announcement id, the recipient's id and display
 * name, and a type code for the kind of recipient. The four-argument constructor fills those
 * strings. atId and the back reference to the Announcement can only be set through setters.
 */
package com.jaltetix.cdp.announcement.model;

import java.io.Serializable;

public class AnnouncementTarget
    implements Serializable
{

    public AnnouncementTarget()
    {
    }

    public AnnouncementTarget(String announId, String targetId, String targetName, String targetType)
    {
        this.announId = announId;
        this.targetId = targetId;
        this.targetName = targetName;
        this.targetType = targetType;
    }

    public String getAtId()
    {
        return atId;
    }

    public void setAtId(String atId)
    {
        this.atId = atId;
    }

    public String getAnnounId()
    {
        return announId;
    }

    public void setAnnounId(String announId)
    {
        this.announId = announId;
    }

    public String getTargetId()
    {
        return targetId;
    }

    public void setTargetId(String targetId)
    {
        this.targetId = targetId;
    }

    public String getTargetName()
    {
        return targetName;
    }

    public void setTargetName(String targetName)
    {
        this.targetName = targetName;
    }

    public String getTargetType()
    {
        return targetType;
    }

    public void setTargetType(String targetType)
    {
        this.targetType = targetType;
    }

    public Announcement getAnnouncement()
    {
        return announcement;
    }

    public void setAnnouncement(Announcement announcement)
    {
        this.announcement = announcement;
    }

    private String atId;
    private String announId;
    private String targetId;
    private String targetName;
    /**
     * The TARGET_TYPE_ constants below are the codes defined for this field.
     */
    private String targetType;
    /**
     * Kept apart from the announId string and not linked to it; with either constructor this
     * reference starts null while announId may already be set.
     */
    private Announcement announcement;
    public static final String TARGET_TYPE_MEMBER = "USR";
    public static final String TARGET_TYPE_DEPT = "DEP";
    public static final String TARGET_TYPE_DEPT_ROLE = "DPR";
    public static final String TARGET_TYPE_GROUP = "GRP";
    public static final String TARGET_TYPE_GROUP_ROLE = "GPR";
}
