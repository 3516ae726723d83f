/*
 * Message log DAO that relies entirely on the inherited BaseDAOWebappImpl behaviour.
 */
package com.jaltetix.cdp.notification.dao.impl;

import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.notification.dao.NotificationMessageLogDAO;

public class NotificationMessageLogDAOImpl extends BaseDAOWebappImpl implements NotificationMessageLogDAO {

}
