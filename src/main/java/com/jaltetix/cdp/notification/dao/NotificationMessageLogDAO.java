/*
 * Message log persistence contract; declares nothing beyond inherited BaseWebappDAO operations.
 */
package com.jaltetix.cdp.notification.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;

public interface NotificationMessageLogDAO extends BaseWebappDAO {

}
