/*
 * Service contract for notification messages, their categories, logs and templates: add, save and
 * delete by id, plus a template lookup by code. It extends the generic service contract. Every
 * add, save and delete method declares a checked Exception, so callers must handle or rethrow it.
 */
package com.jaltetix.cdp.notification.service;

import com.jaltetix.cdp.notification.model.NotificationMessage;
import com.jaltetix.cdp.notification.model.NotificationMessageCate;
import com.jaltetix.cdp.notification.model.NotificationMessageLog;
import com.jaltetix.cdp.notification.model.NotificationMessageTemplate;
import com.jaltetix.cdp.service.GenericServiceManager;

public interface NotificationManager extends GenericServiceManager{

    /**
     * In the implementation shown, adding a message also raises a sync event, so this call can
     * fail after the message is already stored.
     */
    public void addNotificationMessage(NotificationMessage message)  throws Exception;
    
    public void addNotificationMessageCate(NotificationMessageCate cate)  throws Exception;
    
    public void deleteNotificationMessage(String messageId)  throws Exception;
    
    public void deleteNotificationMessageCate(String cateId)  throws Exception;
    
    public void saveNotificationMessage(NotificationMessage message)  throws Exception; 
    
    public void saveNotificationMessageCate(NotificationMessageCate cate)  throws Exception; 
    
    public void addNotificationMessageLog(NotificationMessageLog logInfo)  throws Exception;
    
    public void deleteNotificationMessageLog(String logId)  throws Exception;
    
    public void saveNotificationMessageLog(NotificationMessageLog log)  throws Exception; 
    
    /**
     * Unlike the write methods, this declares no checked exception.
     */
    public NotificationMessageTemplate getNotificationMessageTemplateByTemplateCode(String templateCode);

    public void saveNotificationMessageTemplate(NotificationMessageTemplate template)  throws Exception; 
}
