/*
 * Persists notification messages. It fills defaults on insert, refreshes the modify date on save,
 * and deletes a message's logs before the message itself.
 */
package com.jaltetix.cdp.notification.dao.impl;

import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.notification.dao.NotificationMessageDAO;
import com.jaltetix.cdp.notification.model.NotificationMessage;
import com.jaltetix.cdp.notification.model.NotificationMessageLog;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;

import java.io.Serializable;
import java.util.List;

public class NotificationMessageDAOImpl extends BaseDAOWebappImpl implements NotificationMessageDAO {

    public void addObject(Object obj) throws Exception {
        NotificationMessage message = (NotificationMessage) obj;
        // Each default is applied only when its field is null, so values the caller set survive;
        // the create date and the target delivery date come from separate getCurrentDate calls and
        // need not match exactly.
        if (message.getCreateDate() == null) {
            message.setCreateDate(getCurrentDate());
        }
        if (message.getDeliveryPriority() == null) {
            message.setDeliveryPriority(NotificationMessage.DELIVERY_PRIORITY_DEFAULT);
        }
        // Last-modify date copies the create date, so a new message starts unmodified.
        message.setLastModifyDate(message.getCreateDate());
        if (message.getStatus() == null) {
            message.setStatus(NotificationMessage.STATUS_WAIT);
        }
        if (message.getTargetDeliveryDate() == null) {
            message.setTargetDeliveryDate(getCurrentDate());
        }
        if (message.getType() == null) {
            message.setType(NotificationMessage.TYPE_ORIGINAL);
        }
        super.addObject(obj);
    }

    @Override
    public void deleteById(Class entityClass, Serializable id) throws Exception {
        // The id must be a String, since it is cast when building EntityNotFoundException for a
        // missing message.
        NotificationMessage originalMsg = (NotificationMessage) super.findById(entityClass, id);
        if (originalMsg == null) {
            throw new EntityNotFoundException(entityClass, (String) id);
        }

        NotificationMessageLog queryLog = new NotificationMessageLog();
        queryLog.setNotificationMessage(originalMsg);
        List logList = super.getObjects(queryLog);
        if (logList.size() > 0) {
            super.deleteAll(logList);
        }

        // Runs after the logs are deleted, so no log found by the query is left referring to the
        // deleted message.
        super.deleteById(entityClass, id);
    }

    public void saveObject(Object obj) throws Exception {
        NotificationMessage message = (NotificationMessage) obj;
        message.setLastModifyDate(getCurrentDate());
        super.saveObject(obj);
    }

}
