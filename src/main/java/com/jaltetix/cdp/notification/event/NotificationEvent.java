package com.jaltetix.cdp.notification.event;

import java.io.Serializable;

/**
 * A notification event: the module and the name its handlers are mapped by.
 */
public abstract class NotificationEvent implements Serializable {

    /**
     * Set by subclasses. This class has no setters.
     */
    protected String module;
    protected String name;

    public String getModule() {
        return module;
    }

    public String getName() {
        return name;
    }
}
