/*
 * Fills defaults on a SysModule before the inherited insert. The current date and the default
 * priority are set only when missing.
 */
package com.jaltetix.cdp.admin.dao.impl;

import com.jaltetix.cdp.admin.dao.SysModuleDAO;
import com.jaltetix.cdp.admin.model.SysModule;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;

public class SysModuleDAOImpl extends BaseDAOWebappImpl implements SysModuleDAO{

	/**
	 * @see BaseDAO#addObject(Object)
	 */
	public void addObject(Object object) throws Exception
	{
		SysModule sysModule = (SysModule) object;
		
		if (sysModule.getCreateDate() == null)
			sysModule.setCreateDate(getCurrentDate());

		if (sysModule.getPriority() == null)
			sysModule.setPriority(SysModule.PRIORITY_DEFAULT);
		
		// This overwrites any caller-supplied type, so every module added through this DAO is
		// stored as CUS.
		sysModule.setType("CUS");
		
		super.addObject(object);
	}
}
