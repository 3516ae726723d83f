/*
 * Holds one announcement record: its text, subject, creator and modifier, department, timestamps,
 * validity window, status, type and importance flag. It also holds three child collections:
 * attachments, category mappings and delivery targets. Every constructor starts those three
 * collections as empty HashSets, so a new instance can be iterated without null checks, as the
 * service's add path does with the attachment set. No constructor sets the id; it has to come from
 * setAnnounId or from whatever persists the object. The status, type and importance codes are
 * public string constants at the end of the class.
 */
package com.jaltetix.cdp.announcement.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Announcement
    implements Serializable
{
    
    /**
     * Leaves every scalar field null; only the three collections are initialized.
     */
    public Announcement()
    {
        announcementAttachSet = new HashSet<AnnouncementAttach>();
        announcementMappingSet = new HashSet<AnnouncementMapping>();
        announcementTargetSet = new HashSet<AnnouncementTarget>();
    }
    
    /**
     * Fills the ten descriptive fields but leaves announId, validStartDate, validEndDate, both
     * department fields and importanceFlag null.
     */
    public Announcement(String announContent, Date createDate, String creatorId, String creatorName, Date lastModifyDate, String modifierId, String modifierName, String subject, String status, String type)
    {
        // The collections are created in each constructor rather than at the field declarations,
        // so a new constructor that skips these three lines would leave the sets null.
        announcementAttachSet = new HashSet<AnnouncementAttach>();
        announcementMappingSet = new HashSet<AnnouncementMapping>();
        announcementTargetSet = new HashSet<AnnouncementTarget>();
        this.announContent = announContent;
        this.createDate = createDate;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        this.lastModifyDate = lastModifyDate;
        this.modifierId = modifierId;
        this.modifierName = modifierName;
        this.subject = subject;
        this.status = status;
        this.type = type;
    }
    
    /**
     * Same as the ten-argument form plus the validity window; the end date comes before the start
     * date in the parameter list, so callers must pass them in that order.
     */
    public Announcement(String announContent, Date createDate, String creatorId, String creatorName, Date lastModifyDate, String modifierId, String modifierName, String subject, String status, String type, Date validEndDate, Date validStartDate)
    {
        announcementAttachSet = new HashSet<AnnouncementAttach>();
        announcementMappingSet = new HashSet<AnnouncementMapping>();
        announcementTargetSet = new HashSet<AnnouncementTarget>();
        this.announContent = announContent;
        this.createDate = createDate;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        this.lastModifyDate = lastModifyDate;
        this.modifierId = modifierId;
        this.modifierName = modifierName;
        this.subject = subject;
        this.status = status;
        this.type = type;
        this.validEndDate = validEndDate;
        this.validStartDate = validStartDate;
    }
    
    public String getAnnounId()
    {
        return announId;
    }
    
    public void setAnnounId(String announId)
    {
        this.announId = announId;
    }
    
    public String getAnnounContent()
    {
        return announContent;
    }
    
    public void setAnnounContent(String announContent)
    {
        this.announContent = announContent;
    }
    
    public Date getCreateDate()
    {
        return createDate;
    }
    
    public void setCreateDate(Date createDate)
    {
        this.createDate = createDate;
    }
    
    public String getCreatorId()
    {
        return creatorId;
    }
    
    public void setCreatorId(String creatorId)
    {
        this.creatorId = creatorId;
    }
    
    public String getCreatorName()
    {
        return creatorName;
    }
    
    public void setCreatorName(String creatorName)
    {
        this.creatorName = creatorName;
    }
    
    public Date getLastModifyDate()
    {
        return lastModifyDate;
    }
    
    public void setLastModifyDate(Date lastModifyDate)
    {
        this.lastModifyDate = lastModifyDate;
    }
    
    public String getModifierId()
    {
        return modifierId;
    }
    
    public void setModifierId(String modifierId)
    {
        this.modifierId = modifierId;
    }
    
    public String getModifierName()
    {
        return modifierName;
    }
    
    public void setModifierName(String modifierName)
    {
        this.modifierName = modifierName;
    }
    
    public String getSubject()
    {
        return subject;
    }
    
    public void setSubject(String subject)
    {
        this.subject = subject;
    }
    
    public String getStatus()
    {
        return status;
    }
    
    public void setStatus(String status)
    {
        this.status = status;
    }
    
    public String getType()
    {
        return type;
    }
    
    public void setType(String type)
    {
        this.type = type;
    }
    
    public Date getValidEndDate()
    {
        return validEndDate;
    }
    
    public void setValidEndDate(Date validEndDate)
    {
        this.validEndDate = validEndDate;
    }
    
    public Date getValidStartDate()
    {
        return validStartDate;
    }
    
    public void setValidStartDate(Date validStartDate)
    {
        this.validStartDate = validStartDate;
    }
    
    public Set<AnnouncementAttach> getAnnouncementAttachSet()
    {
        return announcementAttachSet;
    }
    
    /**
     * Stores the given reference as is; passing null here makes getAnnouncementAttachSet return
     * null, and the service iterates that result without a check.
     */
    public void setAnnouncementAttachSet(Set<AnnouncementAttach> announcementAttachSet)
    {
        this.announcementAttachSet = announcementAttachSet;
    }
    
    public Set<AnnouncementMapping> getAnnouncementMappingSet()
    {
        return announcementMappingSet;
    }
    
    public void setAnnouncementMappingSet(Set<AnnouncementMapping> announcementMappingSet)
    {
        this.announcementMappingSet = announcementMappingSet;
    }
    
    public Set<AnnouncementTarget> getAnnouncementTargetSet()
    {
        return announcementTargetSet;
    }
    
    public void setAnnouncementTargetSet(Set<AnnouncementTarget> announcementTargetSet)
    {
        this.announcementTargetSet = announcementTargetSet;
    }

    public String getCreatorDeptId()
    {
        return creatorDeptId;
    }

    public void setCreatorDeptId(String creatorDeptId)
    {
        this.creatorDeptId = creatorDeptId;
    }

    public String getCreatorDeptName()
    {
        return creatorDeptName;
    }

    public void setCreatorDeptName(String creatorDeptName)
    {
        this.creatorDeptName = creatorDeptName;
    }

    public String getImportanceFlag() {
        return importanceFlag;
    }

    public void setImportanceFlag(String importanceFlag) {
        this.importanceFlag = importanceFlag;
    }
    
    private String   announId;
    private String   announContent;
    private Date     createDate;
    private String   creatorId;
    private String   creatorName;
    private Date     lastModifyDate;
    private String   modifierId;
    private String   modifierName;
    private String   subject;
    /**
     * The STATUS_ constants below are the codes defined for this field.
     */
    private String   status;
    /**
     * The TYPE_ constants below are the codes defined for this field.
     */
    private String   type;
    private Date     validEndDate;
    private Date     validStartDate;
    private String creatorDeptId;
    private String creatorDeptName;
    /**
     * The IMPORTANCE_FLAG_ constants below are the codes defined for this field.
     */
    private String importanceFlag;
    /**
     * The service reads each attachment's URL here to copy uploaded files and to find the folder
     * to delete.
     */
    private Set<AnnouncementAttach>  announcementAttachSet;
    private Set<AnnouncementMapping> announcementMappingSet;
    private Set<AnnouncementTarget>  announcementTargetSet;
    
    public static final String TYPE_DEFAULT = "DEF";
    public static final String TYPE_CUSTOM = "CUS";
    
    /**
     * Codes are plain strings, so comparisons must use equals rather than ==.
     */
    public static final String STATUS_AVAILABLE = "Y";
    public static final String STATUS_NOT_AVAILABLE = "N";
    public static final String STATUS_EXPIRED = "E";
    public static final String STATUS_TEMP = "T";
    public static final String STATUS_APPROVING = "A";
    public static final String STATUS_REJECTED = "R";
    public static final String STATUS_APPROVE_FAIL = "F";
    
    public static final String IMPORTANCE_FLAG_LATEST = "L";
    /**
     * Shares the letter "E" with STATUS_EXPIRED; the two codes go in different fields, so the
     * letter alone does not say which one is meant.
     */
    public static final String IMPORTANCE_FLAG_EMERGENCY = "E";
    public static final String IMPORTANCE_FLAG_IMPORTANT = "I";
    
}
