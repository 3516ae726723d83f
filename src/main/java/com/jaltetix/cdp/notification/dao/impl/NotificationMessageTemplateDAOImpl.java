/*
 * Looks up a single notification template by code, using a probe object of the configured template
 * class.
 */
package com.jaltetix.cdp.notification.dao.impl;

import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.notification.CdpNotificationConst;
import com.jaltetix.cdp.notification.dao.NotificationMessageTemplateDAO;
import com.jaltetix.cdp.notification.model.NotificationMessageTemplate;

public class NotificationMessageTemplateDAOImpl extends BaseDAOWebappImpl implements NotificationMessageTemplateDAO {

    public NotificationMessageTemplate getTemplateByTemplateCode(String code) {
        try {
            NotificationMessageTemplate queryObj = (NotificationMessageTemplate) CdpNotificationConst.NOTIFICATION_MESSAGE_TEMPLATE_INSTANCE_CLASS.newInstance();
            queryObj.setTemplateCode(code);
            return (NotificationMessageTemplate) find(queryObj);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
