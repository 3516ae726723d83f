/*
 * Template persistence contract that adds one lookup of a template by its template code to
 * BaseWebappDAO.
 */
package com.jaltetix.cdp.notification.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;
import com.jaltetix.cdp.notification.model.NotificationMessageTemplate;

public interface NotificationMessageTemplateDAO extends BaseWebappDAO {

    /**
     * 依據 templateCode 取得 NotificationMessageTemplate
     * @param code
     * @return NotificationMessageTemplate
     */
    public NotificationMessageTemplate getTemplateByTemplateCode(String code);

}
