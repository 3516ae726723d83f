/*
 * Holds one notification message as a serializable bean: delivery channel, sender, content,
 * scheduling dates, status and audit fields, plus a category object and sets of attachments and
 * targets. Named constants give the codes that the string fields take. Callers fill it through one
 * of three constructors and then setters. No method checks or derives any value, so codes, dates
 * and links stay exactly as set, and the identifier is assigned only through setMessageId.
 */
package com.jaltetix.cdp.notification.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class NotificationMessage implements Serializable {

	//static constants
	/* Delivery Type */
	public static final String DELIVERY_TYPE_WEB = "WEB";
	/**
	 * Three-letter codes for deliveryType, with WEB declared above; NotificationMessageLog
	 * declares the same set, so a new channel must be added to both classes.
	 */
	public static final String DELIVERY_TYPE_EMAIL = "EML";
	public static final String DELIVERY_TYPE_MSN = "MSN";
	public static final String DELIVERY_TYPE_SMS = "SMS";
	public static final String DELIVERY_TYPE_FAX = "FAX";
	/* Type */
	public static final String TYPE_ORIGINAL = "ORI";
	public static final String TYPE_REDELIVERED = "RED";
	/* Status */
	public static final String STATUS_WAIT = "W";
	/**
	 * Single-letter codes for status; NotificationMessageLog uses N and Y for its waiting and
	 * delivered states, so only the failed code F matches across the two classes.
	 */
	public static final String STATUS_DELIVERED = "D";
	public static final String STATUS_FAIL = "F";
	/* Delivery Priority */
	public static final int DELIVERY_PRIORITY_DEFAULT = 50;
	
	//fields
    private String messageId;
    /**
     * messageId, above, is set by no constructor and stays null until setMessageId is called.
     */
    private String cateId;
    private Date createDate;
    private String creatorId;
    private String creatorName;
    private Date deliveryDate;
    /**
     * Integer, so it may be null; neither constructor falls back to DELIVERY_PRIORITY_DEFAULT when
     * given null.
     */
    private Integer deliveryPriority;
    private String deliveryType;
    private String extRefId;
    private Date lastModifyDate;
    private String messageCode;
    private String messageConfig;
    private String messageContent;
    private String messageSource;
    private String modifierId;
    private String modifierName;
    /**
     * Only setSenderContactNo fills this field; both argument constructors leave it null.
     */
    private String senderContactNo;
    private String senderId;
    private String senderName;
    private String status;
    private String subject;
    private Date targetDeliveryDate;
    private String type;
    
    /**
     * Held apart from cateId; setting one does not update the other, so a caller changing the
     * category must set both.
     */
    private NotificationMessageCate notificationMessageCate;
    /**
     * Raw sets, created empty so a new message can take attachments and targets at once; the
     * compiler does not check their element types.
     */
    private Set notificationMessageAttachSet = new HashSet();
    private Set notificationMessageTargetSet = new HashSet();
    
/* Constructors */
    //default constructor
    public NotificationMessage() {
    }
    //useful constructor
    public NotificationMessage(Date createDate, String creatorId,
    		String creatorName, Integer deliveryPriority,
    		String deliveryType, Date lastModifyDate,
    		String messageContent, String modifierId,
    		String modifierName, String status, String subject, 
			Date targetDeliveryDate, String type) {
    	// Leaves cateId, deliveryDate, extRefId, messageCode, messageConfig, messageSource,
    	// senderId and senderName null.
    	this.createDate = createDate;
		this.creatorId = creatorId;
		this.creatorName = creatorName;
		this.deliveryPriority = deliveryPriority;
		this.deliveryType = deliveryType;
		this.lastModifyDate = lastModifyDate;
		this.messageContent = messageContent;
		this.modifierId = modifierId;
		this.modifierName = modifierName;
		this.status = status;
		this.subject = subject;
		this.targetDeliveryDate = targetDeliveryDate;
		this.type = type;
    }
    //full constructor
    public NotificationMessage(String cateId, Date createDate, String creatorId,
            String creatorName, Date deliveryDate, Integer deliveryPriority,
            String deliveryType, String extRefId, Date lastModifyDate,
            String messageCode, String messageConfig, String messageContent,
            String messageSource, String modifierId, String modifierName,
            String senderId, String senderName, String status,
            String subject, Date targetDeliveryDate, String type) {
		// Sets every scalar field except messageId and senderContactNo; the category stays null
		// and both sets keep their empty defaults.
		this.cateId = cateId;
		this.createDate = createDate;
		this.creatorId = creatorId;
		this.creatorName = creatorName;
		this.deliveryDate = deliveryDate;
		this.deliveryPriority = deliveryPriority;
		this.deliveryType = deliveryType;
		this.extRefId = extRefId;
		this.lastModifyDate = lastModifyDate;
		this.messageCode = messageCode;
		this.messageConfig = messageConfig;
		this.messageContent = messageContent;
		this.messageSource = messageSource;
		this.modifierId = modifierId;
		this.modifierName = modifierName;
		this.senderId = senderId;
		this.senderName = senderName;
		this.status = status;
		this.subject = subject;
		this.targetDeliveryDate = targetDeliveryDate;
		this.type = type;
	}



	/**
	 * Accessors store and return references as given; Date objects are shared, so changing one
	 * returned here also changes this message.
	 */
	public String getMessageId() {
		return messageId;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public String getCateId() {
		return cateId;
	}
	public void setCateId(String cateId) {
		this.cateId = cateId;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public String getCreatorId() {
		return creatorId;
	}
	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}
	public String getCreatorName() {
		return creatorName;
	}
	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}
	public Date getDeliveryDate() {
		return deliveryDate;
	}
	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	public Integer getDeliveryPriority() {
		return deliveryPriority;
	}
	/**
	 * No range check; any Integer, including null or a negative value, is stored.
	 */
	public void setDeliveryPriority(Integer deliveryPriority) {
		this.deliveryPriority = deliveryPriority;
	}
	public String getDeliveryType() {
		return deliveryType;
	}
	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}
	public String getExtRefId() {
		return extRefId;
	}
	public void setExtRefId(String extRefId) {
		this.extRefId = extRefId;
	}
	public Date getLastModifyDate() {
		return lastModifyDate;
	}
	public void setLastModifyDate(Date lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}
	public String getMessageConfig() {
		return messageConfig;
	}
	public void setMessageConfig(String messageConfig) {
		this.messageConfig = messageConfig;
	}
	public String getMessageContent() {
		return messageContent;
	}
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}
	public String getMessageSource() {
		return messageSource;
	}
	public void setMessageSource(String messageSource) {
		this.messageSource = messageSource;
	}
	public String getModifierId() {
		return modifierId;
	}
	public void setModifierId(String modifierId) {
		this.modifierId = modifierId;
	}
	public String getModifierName() {
		return modifierName;
	}
	public void setModifierName(String modifierName) {
		this.modifierName = modifierName;
	}
	public String getSenderContactNo() {
		return senderContactNo;
	}
	public void setSenderContactNo(String senderContactNo) {
		this.senderContactNo = senderContactNo;
	}
	public String getSenderId() {
		return senderId;
	}
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}
	public String getSenderName() {
		return senderName;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	public String getStatus() {
		return status;
	}
	/**
	 * Any string is accepted; nothing ties it to the STATUS codes above.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public Date getTargetDeliveryDate() {
		return targetDeliveryDate;
	}
	public void setTargetDeliveryDate(Date targetDeliveryDate) {
		this.targetDeliveryDate = targetDeliveryDate;
	}
	public String getType() {
		return type;
	}
	/**
	 * The setter stores any string; nothing limits it to TYPE_ORIGINAL or TYPE_REDELIVERED.
	 */
	public void setType(String type) {
		this.type = type;
	}
	public NotificationMessageCate getNotificationMessageCate() {
		return notificationMessageCate;
	}
	public void setNotificationMessageCate(
			NotificationMessageCate notificationMessageCate) {
		this.notificationMessageCate = notificationMessageCate;
	}
	/**
	 * Returns the live set, so adding to it changes this message.
	 */
	public Set getNotificationMessageAttachSet() {
		return notificationMessageAttachSet;
	}
	public void setNotificationMessageAttachSet(Set notificationMessageAttachSet) {
		// Replaces the set outright; passing null makes the getter return null.
		this.notificationMessageAttachSet = notificationMessageAttachSet;
	}
	public Set getNotificationMessageTargetSet() {
		return notificationMessageTargetSet;
	}
	public void setNotificationMessageTargetSet(Set notificationMessageTargetSet) {
		this.notificationMessageTargetSet = notificationMessageTargetSet;
	}
}
