/*
 * Contract for notification events, either sent onward for later handling or processed
 * immediately.
 */
package com.jaltetix.cdp.notification.service;

import com.jaltetix.cdp.notification.event.NotificationEvent;

public interface NotificationEventManager {
	
	public void sendEvent(NotificationEvent event) throws Exception; 
	public void processEvent(NotificationEvent event) throws Exception; 
}
