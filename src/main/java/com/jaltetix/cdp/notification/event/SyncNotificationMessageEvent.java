/*
 * Event whose constructor names it syncNotificationMessageEvent; it carries a target message.
 */
package com.jaltetix.cdp.notification.event;

public class SyncNotificationMessageEvent extends BaseNotificationEvent {

    public SyncNotificationMessageEvent() {
        name = "syncNotificationMessageEvent";
    }
}
