/*
 * Base event for this module: sets the inherited module field to cdp-notification and carries the
 * message a handler works on.
 */
package com.jaltetix.cdp.notification.event;

import com.jaltetix.cdp.notification.model.NotificationMessage;

public abstract class BaseNotificationEvent extends NotificationEvent {

    /** 目標訊息 */
    protected NotificationMessage targetMessage;

    public BaseNotificationEvent() {
        module = "cdp-notification";
    }

    public NotificationMessage getTargetMessage() {
        return targetMessage;
    }

    public void setTargetMessage(NotificationMessage targetMessage) {
        this.targetMessage = targetMessage;
    }
}
