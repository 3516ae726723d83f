/*
 * Names one recipient of a notification message by target type, id, name and contact number. It
 * links back to the message both by messageId and by a NotificationMessage object. All values are
 * set through constructors and setters without checks.
 */
package com.jaltetix.cdp.notification.model;

import java.io.Serializable;

public class NotificationMessageTarget implements Serializable {

	//static constants
	/* Target Type */
	public static final String TARGET_TYPE_MEMBER = "USR";
	/**
	 * Three-letter codes for targetType, with USR declared above.
	 */
	public static final String TARGET_TYPE_DEPT = "DEP";
	public static final String TARGET_TYPE_DEPT_ROLE = "DPR";
	public static final String TARGET_TYPE_GROUP = "GRP";
	public static final String TARGET_TYPE_GROUP_ROLE = "GPR";
	public static final String TARGET_TYPE_OTHER = "OTH";
	
	//fields
    private String mtId;
    /**
     * mtId, above, is set by no constructor and stays null until setMtId is called.
     */
    private String messageId;
    private String targetContactNo;
    private String targetId;
    private String targetName;
    private String targetType;
    
    /**
     * Independent of messageId; setting one leaves the other unchanged.
     */
    private NotificationMessage notificationMessage;
    
/* Constructors */
    //default constructor
    public NotificationMessageTarget() {
    }
    //less-than-full constructor
    public NotificationMessageTarget(String messageId,
            String targetName, String targetType) {
		// Leaves targetId and targetContactNo null.
		this.messageId = messageId;
		this.targetName = targetName;
		this.targetType = targetType;
	}
    
    //full constructor; email and SMS numbers are accepted but not stored
    public NotificationMessageTarget(String messageId,
            String targetEmail, String targetId,
            String targetName, String targetSms, String targetType) {
		// targetContactNo stays null here too; only setTargetContactNo fills it.
		this.messageId = messageId;
		this.targetId = targetId;
		this.targetName = targetName;
		this.targetType = targetType;
	}

	public String getMessageId() {
		return messageId;
	}
	public String getMtId() {
		return mtId;
	}

	public void setMtId(String mtId) {
		this.mtId = mtId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getTargetContactNo() {
		return targetContactNo;
	}

	public void setTargetContactNo(String targetContactNo) {
		this.targetContactNo = targetContactNo;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getTargetType() {
		return targetType;
	}

	public void setTargetType(String targetType) {
		// Any string is stored; nothing checks it against the TARGET_TYPE codes.
		this.targetType = targetType;
	}

	public NotificationMessage getNotificationMessage() {
		return notificationMessage;
	}

	public void setNotificationMessage(NotificationMessage notificationMessage) {
		this.notificationMessage = notificationMessage;
	}
	
	
	
}
