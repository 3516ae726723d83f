/*
 * Records one delivery of a notification to one target: channel, target contact, status, planned
 * and actual delivery dates and the returned text. It refers to its message both by messageId and
 * by a NotificationMessage object, and the two are set independently. Callers build it through a
 * constructor and setters, and no method validates or derives any value.
 */
package com.jaltetix.cdp.notification.model;

import java.io.Serializable;
import java.util.Date;

public class NotificationMessageLog implements Serializable {

	//static constants
	/* Delivery Type */
	public static final String DELIVERY_TYPE_WEB = "WEB";
	/**
	 * Delivery type codes match those in NotificationMessage, with WEB declared above.
	 */
	public static final String DELIVERY_TYPE_EMAIL = "EML";
	public static final String DELIVERY_TYPE_MSN = "MSN";
	public static final String DELIVERY_TYPE_SMS = "SMS";
	public static final String DELIVERY_TYPE_FAX = "FAX";
	/* Status */
	public static final String STATUS_WAIT = "N"; //pending
	/**
	 * These differ from NotificationMessage's W and D for waiting and delivered; only F is shared,
	 * so translate a status rather than copy it between the classes.
	 */
	public static final String STATUS_DELIVERED = "Y"; //delivered
	public static final String STATUS_FAIL = "F"; //failed
	
	//fields
    private String logId;
    /**
     * logId, above, is set by neither argument constructor and stays null until setLogId is
     * called.
     */
    private Date deliveryDate;
    private String deliveryType;
    private String messageId;
    private String messageGroupNo;
    private String refLogId;
    private String returnMessage;
    private String status;
    private String targetContactNo;
    private Date targetDeliveryDate;
    private String targetId;
    private String targetName;
    
    /**
     * Not filled by any constructor; it is independent of messageId, so callers must keep the two
     * pointing at the same message.
     */
    private NotificationMessage notificationMessage;
    
/* Constructors */
    //default constructor
    public NotificationMessageLog() {
    }
    //less-than-full constructor
    public NotificationMessageLog(String deliveryType,
            String messageId, String messageGroupNo, String status,
            String targetContactNo, Date targetDeliveryDate) {
		// Leaves deliveryDate, refLogId, returnMessage, targetId and targetName null; status is
		// stored as given.
		this.deliveryType = deliveryType;
		this.messageId = messageId;
		this.messageGroupNo = messageGroupNo;
		this.status = status;
		this.targetContactNo = targetContactNo;
		this.targetDeliveryDate = targetDeliveryDate;
	}
    
    //full constructor
	public NotificationMessageLog(Date deliveryDate, 
			String deliveryType, String messageId,
			String messageGroupNo, String refLogId, String returnMessage,
			String status, String targetContactNo, Date targetDeliveryDate,
			String targetId, String targetName) {
		// Sets every field except logId and the message object.
		this.deliveryDate = deliveryDate;
		this.deliveryType = deliveryType;
		this.messageId = messageId;
		this.messageGroupNo = messageGroupNo;
		this.refLogId = refLogId;
		this.returnMessage = returnMessage;
		this.status = status;
		this.targetContactNo = targetContactNo;
		this.targetDeliveryDate = targetDeliveryDate;
		this.targetId = targetId;
		this.targetName = targetName;
	}

	public String getLogId() {
		return logId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getMessageGroupNo() {
		return messageGroupNo;
	}

	public void setMessageGroupNo(String messageGroupNo) {
		this.messageGroupNo = messageGroupNo;
	}

	public String getReturnMessage() {
		return returnMessage;
	}

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Any string is stored; nothing ties it to the STATUS codes.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getTargetContactNo() {
		return targetContactNo;
	}

	public void setTargetContactNo(String targetContactNo) {
		this.targetContactNo = targetContactNo;
	}

	public Date getTargetDeliveryDate() {
		return targetDeliveryDate;
	}

	public void setTargetDeliveryDate(Date targetDeliveryDate) {
		this.targetDeliveryDate = targetDeliveryDate;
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

	public NotificationMessage getNotificationMessage() {
		return notificationMessage;
	}

	/**
	 * Does not update messageId from the given object.
	 */
	public void setNotificationMessage(NotificationMessage notificationMessage) {
		this.notificationMessage = notificationMessage;
	}
	public String getRefLogId() {
		return refLogId;
	}
	/**
	 * Stores the string as given; nothing here checks that it names an existing log.
	 */
	public void setRefLogId(String refLogId) {
		this.refLogId = refLogId;
	}
	
	
	
}
