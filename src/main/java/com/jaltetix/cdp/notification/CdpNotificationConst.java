/*
 * Holds the concrete classes that notification code instantiates for its six model types. Each
 * constant is resolved once, when the class is first initialized, by passing a property read
 * through CdpContext.getProperties, together with the matching model class, to
 * CdpModelUtil.getInstanceClass.
 */
package com.jaltetix.cdp.notification;

import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.model.util.CdpModelUtil;
import com.jaltetix.cdp.notification.model.NotificationMessage;
import com.jaltetix.cdp.notification.model.NotificationMessageAttach;
import com.jaltetix.cdp.notification.model.NotificationMessageCate;
import com.jaltetix.cdp.notification.model.NotificationMessageLog;
import com.jaltetix.cdp.notification.model.NotificationMessageTarget;
import com.jaltetix.cdp.notification.model.NotificationMessageTemplate;

public class CdpNotificationConst {

    public static final Class NOTIFICATION_MESSAGE_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("notificationMessage.instance.class"), NotificationMessage.class);
    
    public static final Class NOTIFICATION_MESSAGE_ATTACH_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("notificationMessageAttach.instance.class"), NotificationMessageAttach.class);
    
    public static final Class NOTIFICATION_MESSAGE_CATE_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("notificationMessageCate.instance.class"), NotificationMessageCate.class);
    
    /**
     * sendMail creates logs through newInstance and casts the result, so the class resolved here
     * needs an accessible no-argument constructor and must be assignable to
     * NotificationMessageLog; the template and target constants are used the same way.
     */
    public static final Class NOTIFICATION_MESSAGE_LOG_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("notificationMessageLog.instance.class"), NotificationMessageLog.class);
    
    public static final Class NOTIFICATION_MESSAGE_TARGET_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("notificationMessageTarget.instance.class"), NotificationMessageTarget.class);
    
    public static final Class NOTIFICATION_MESSAGE_TEMPLATE_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(CdpContext.getProperties("notificationMessageTemplate.instance.class"), NotificationMessageTemplate.class);
}
