/*
 * DAO contract for module configurations, adding a lookup by module and member IDs.
 */
package com.jaltetix.cdp.admin.dao;

import com.jaltetix.cdp.admin.model.ModuleConfig;
import com.jaltetix.cdp.dao.BaseWebappDAO;

public interface ModuleConfigDAO extends BaseWebappDAO{

	public ModuleConfig getConfig(String moduleId, String memberId);
}
