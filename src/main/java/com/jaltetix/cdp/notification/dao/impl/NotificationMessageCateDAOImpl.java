/*
 * Persists notification categories and stamps dates on insert and update. Deleting a category also
 * deletes its messages through the injected message DAO, which must be set before any delete that
 * finds messages.
 */
package com.jaltetix.cdp.notification.dao.impl;

import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.notification.dao.NotificationMessageCateDAO;
import com.jaltetix.cdp.notification.dao.NotificationMessageDAO;
import com.jaltetix.cdp.notification.model.NotificationMessage;
import com.jaltetix.cdp.notification.model.NotificationMessageCate;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;

import java.io.Serializable;
import java.util.List;

public class NotificationMessageCateDAOImpl extends BaseDAOWebappImpl implements NotificationMessageCateDAO {
    /**
     * Injected through setNotificationMessageDAO; deleteById dereferences it only when the
     * category still has messages.
     */
    private NotificationMessageDAO messageDAO;

    public void setNotificationMessageDAO(NotificationMessageDAO dao) {
        messageDAO = dao;
    }

    public void addObject(Object obj) throws Exception {
        NotificationMessageCate cate = (NotificationMessageCate) obj;
        if (cate.getCreateDate() == null) {
            cate.setCreateDate(getCurrentDate());
        }
        // On insert the last-modify date equals the create date, whether or not the caller
        // supplied one.
        cate.setLastModifyDate(cate.getCreateDate());
        // Type is forced to CUS on every insert, overwriting any value the caller set.
        cate.setType("CUS");
        super.addObject(obj);
    }

    @Override
    public void deleteById(Class entityClass, Serializable id) throws Exception {
        // The lookup uses NotificationMessageCate.class whatever entityClass is passed, and the id
        // must be a String because it is cast when building the exception.
        NotificationMessageCate originalCate = (NotificationMessageCate) super.findById(NotificationMessageCate.class, id);
        if (originalCate == null) {
            throw new EntityNotFoundException(NotificationMessageCate.class, (String) id);
        }

        NotificationMessage queryMessage = new NotificationMessage();
        queryMessage.setNotificationMessageCate(originalCate);
        List messageList = super.getObjects(queryMessage);
        if (messageList.size() > 0) {
            // the message DAO deletes each message's logs with it
            for (Object message : messageList) {
                messageDAO.deleteById(NotificationMessage.class, ((NotificationMessage) message).getMessageId());
            }
        }

        super.deleteById(entityClass, id);
    }

    public void saveObject(Object obj) throws Exception {
        NotificationMessageCate cate = (NotificationMessageCate) obj;
        cate.setLastModifyDate(getCurrentDate());
        super.saveObject(obj);
    }
}
