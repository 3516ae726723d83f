/*
 * Implements the notification service by passing each add, save and delete to one of four
 * setter-injected DAOs, and the template lookup to the template DAO. Adding a message is the one
 * operation that does more than store: it wraps the message in a sync event and hands it to the
 * event manager. A property decides whether that event is queued through JMS or processed in the
 * calling thread.
 */
package com.jaltetix.cdp.notification.service.impl;

import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.notification.dao.NotificationMessageCateDAO;
import com.jaltetix.cdp.notification.dao.NotificationMessageDAO;
import com.jaltetix.cdp.notification.dao.NotificationMessageLogDAO;
import com.jaltetix.cdp.notification.dao.NotificationMessageTemplateDAO;
import com.jaltetix.cdp.notification.event.SyncNotificationMessageEvent;
import com.jaltetix.cdp.notification.model.NotificationMessage;
import com.jaltetix.cdp.notification.model.NotificationMessageCate;
import com.jaltetix.cdp.notification.model.NotificationMessageLog;
import com.jaltetix.cdp.notification.model.NotificationMessageTemplate;
import com.jaltetix.cdp.notification.service.NotificationEventManager;
import com.jaltetix.cdp.notification.service.NotificationManager;
import com.jaltetix.cdp.service.impl.GenericServiceManagerImpl;

public class NotificationManagerImpl extends GenericServiceManagerImpl implements NotificationManager {
    
    protected NotificationMessageDAO messageDAO;
    
    protected NotificationMessageCateDAO messageCateDAO;
    
    protected NotificationMessageLogDAO messageLogDAO;
    
    protected NotificationMessageTemplateDAO messageTemplateDAO;
    
    /**
     * Must be injected before addNotificationMessage is called; no other method here uses it.
     */
    protected NotificationEventManager eventMgr;

    public void setNotificationMessageDAO(NotificationMessageDAO messageDAO) {
        this.messageDAO = messageDAO;
    }

    public void setNotificationMessageCateDAO(NotificationMessageCateDAO messageCateDAO) {
        this.messageCateDAO = messageCateDAO;
    }

    public void setNotificationMessageLogDAO(NotificationMessageLogDAO messageLogDAO) {
        this.messageLogDAO = messageLogDAO;
    }

    public void setNotificationMessageTemplateDAO(NotificationMessageTemplateDAO messageTemplateDAO) {
        this.messageTemplateDAO = messageTemplateDAO;
    }

    public void setNotificationEventManager(NotificationEventManager eventMgr) {
        this.eventMgr = eventMgr;
    }

    public void addNotificationMessage(NotificationMessage message)  throws Exception{
        // The message is stored before the event is raised, so handlers find it already added, and
        // this method does not remove it if the event then fails.
        messageDAO.addObject(message);

        SyncNotificationMessageEvent event = new SyncNotificationMessageEvent();
        event.setTargetMessage(message);
        String syncMessage = CdpContext.getProperties("cdp.notification.send.message.type");
        // Only the exact value async queues the event; a missing or any other value runs the
        // handlers now, so their exceptions reach this caller.
        if("async".equals(syncMessage)) {
            eventMgr.sendEvent(event);            
        } else {
            eventMgr.processEvent(event);
        }
    }
    
    public void addNotificationMessageCate(NotificationMessageCate cate)  throws Exception {
        messageCateDAO.addObject(cate);
    }
    
    public void deleteNotificationMessage(String messageId)  throws Exception {
        // Deletion is by entity class and id, and unlike adding a message it raises no event.
        messageDAO.deleteById(NotificationMessage.class, messageId);
    }
    
    public void deleteNotificationMessageCate(String cateId)  throws Exception {
        messageCateDAO.deleteById(NotificationMessageCate.class, cateId);
    }
    
    public void saveNotificationMessage(NotificationMessage message)  throws Exception {
        // Saving a message raises no sync event; only addNotificationMessage does.
        messageDAO.saveObject(message);
    }
    
    public void saveNotificationMessageCate(NotificationMessageCate cate)  throws Exception {
        messageCateDAO.saveObject(cate);
    }
    
    public void addNotificationMessageLog(NotificationMessageLog logInfo)  throws Exception {
        messageLogDAO.addObject(logInfo);
    }
    
    public void deleteNotificationMessageLog(String logId)  throws Exception {
        messageLogDAO.deleteById(NotificationMessageLog.class, logId);
    }
    
    public void saveNotificationMessageLog(NotificationMessageLog log)  throws Exception {
        messageLogDAO.saveObject(log);
    }

    public NotificationMessageTemplate getNotificationMessageTemplateByTemplateCode(String templateCode) {
        // The code is passed straight to the template DAO's own finder.
        return messageTemplateDAO.getTemplateByTemplateCode(templateCode);
    }

    public void saveNotificationMessageTemplate(NotificationMessageTemplate template) throws Exception {
        messageTemplateDAO.saveObject(template);
    }
}
