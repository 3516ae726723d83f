/*
 * Receives JMS messages and passes each ObjectMessage whose payload is a NotificationEvent to the
 * injected NotificationEventManager; any other message or payload type is consumed without
 * processing.
 */
package com.jaltetix.cdp.notification.event.listener;

import com.jaltetix.cdp.notification.event.NotificationEvent;
import com.jaltetix.cdp.notification.service.NotificationEventManager;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

public class NotificationEventListener implements MessageListener {

	private NotificationEventManager eventMgr;
	
	/**
	 * Must be called before the first message arrives; otherwise processEvent throws
	 * NullPointerException, which the catch turns into a RuntimeException.
	 */
	public void setNotificationEventManager(NotificationEventManager eventMgr) {this.eventMgr = eventMgr;}
	
	public void onMessage(Message message) {
		if (message instanceof ObjectMessage) {
			ObjectMessage objMessage = (ObjectMessage) message;
			try {
				if (objMessage.getObject() instanceof NotificationEvent) {
					NotificationEvent event = (NotificationEvent) objMessage.getObject();
					eventMgr.processEvent(event);
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e); // the message is rolled back and redelivered
			}
		}
	}

}
