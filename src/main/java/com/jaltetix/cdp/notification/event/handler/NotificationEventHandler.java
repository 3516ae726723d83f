/*
 * Contract for objects that act on a NotificationEvent and may throw.
 */
package com.jaltetix.cdp.notification.event.handler;

import com.jaltetix.cdp.notification.event.NotificationEvent;

public interface NotificationEventHandler {

    public void process(NotificationEvent event) throws Exception;
}
