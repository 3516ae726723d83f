/*
 * Looks up a module configuration by creating an instance of the configured class and filling in
 * module and member IDs. It then hands that instance to the inherited find.
 */
package com.jaltetix.cdp.admin.dao.impl;

import com.jaltetix.cdp.admin.CdpAdminConst;
import com.jaltetix.cdp.admin.dao.ModuleConfigDAO;
import com.jaltetix.cdp.admin.model.ModuleConfig;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;

public class ModuleConfigDAOImpl extends BaseDAOWebappImpl implements ModuleConfigDAO{

	/**
	 * @see ModuleConfigDAO#getConfig(String, String)
	 */
	public ModuleConfig getConfig(String moduleId, String memberId)
	{
		try {
			
			ModuleConfig bean = (ModuleConfig) CdpAdminConst.MODULE_CONFIG_INSTANCE_CLASS.newInstance();
			bean.setModuleId(moduleId);
			bean.setMemberId(memberId);
			return (ModuleConfig) find(bean);
			
		} catch (Exception e) {
			
			// Failures, including reflective instantiation errors, are rethrown unchecked, so
			// callers need not declare Exception.
			throw new RuntimeException(e);
		}
	}
}
