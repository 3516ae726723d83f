/*
 * Implements the module administration service by delegating to three DAOs injected through
 * setters: one for module configs, one for system modules and one for module parameters. Each
 * method forwards its argument to a single DAO call. Deletes pass the configured instance class
 * from CdpAdminConst so the base DAO receives the type along with the ID. Every setter must run
 * before the matching service methods are used, because those methods dereference the DAO field
 * directly.
 */
package com.jaltetix.cdp.admin.service.impl;

import com.jaltetix.cdp.admin.CdpAdminConst;
import com.jaltetix.cdp.admin.dao.ModuleConfigDAO;
import com.jaltetix.cdp.admin.dao.SysModuleDAO;
import com.jaltetix.cdp.admin.dao.SysModuleParameterDAO;
import com.jaltetix.cdp.admin.model.ModuleConfig;
import com.jaltetix.cdp.admin.model.SysModule;
import com.jaltetix.cdp.admin.model.SysModuleParameter;
import com.jaltetix.cdp.admin.service.ModuleManager;
import com.jaltetix.cdp.service.impl.GenericServiceManagerImpl;

public class ModuleManagerImpl extends GenericServiceManagerImpl implements ModuleManager {

	protected ModuleConfigDAO configDAO;

	protected SysModuleDAO moduleDAO;
	
	protected SysModuleParameterDAO moduleParameterDAO;

	/**
	 * @param configDAO ModuleConfigDAO
	 */
	public void setModuleConfigDAO(ModuleConfigDAO configDAO) {
		this.configDAO = configDAO;
	}
	
	/**
	 * @param dao SysModuleDAO 
	 */
	public void setSysModuleDAO(SysModuleDAO dao) {
		this.moduleDAO = dao;
	}
	
	public void setSysModuleParameterDAO(SysModuleParameterDAO dao) {
		this.moduleParameterDAO =dao;
	}

	/**
	 * @see ModuleManager#getModuleConfig(String, String)
	 */
	public ModuleConfig getModuleConfig(String moduleId, String memberId)
	{
		// Returns whatever the DAO yields; ModuleConfigDAOImpl rethrows lookup failures as
		// RuntimeException.
		return configDAO.getConfig(moduleId, memberId);
	}
	
	/**
	 * @see ModuleManager#addModuleConfig
	 */
	public void addModuleConfig(ModuleConfig config) throws Exception
	{
		configDAO.addObject(config);
	}

	/**
	 * @see ModuleManager#deleteModuleConfig
	 */
	public void deleteModuleConfig(String configId) throws Exception
	{
		// Uses the configured instance class rather than ModuleConfig.class, matching the class
		// ModuleConfigDAOImpl instantiates for lookups.
		configDAO.deleteById(CdpAdminConst.MODULE_CONFIG_INSTANCE_CLASS, configId);
	}

	/**
	 * @see ModuleManager#saveModuleConfig
	 */
	public void saveModuleConfig(ModuleConfig config) throws Exception
	{
		configDAO.saveObject(config);
	}

	/**
	 * @see com.jaltetix.cdp.admin.service.ModuleManager#addSysModule(com.jaltetix.cdp.admin.model.SysModule)
	 */
	public void addSysModule(SysModule sysModule) throws Exception {
		// With SysModuleDAOImpl injected, this sets the create date and priority when missing and
		// forces the type to CUS before inserting.
		moduleDAO.addObject(sysModule);
	}

	/**
	 * @see com.jaltetix.cdp.admin.service.ModuleManager#deleteSysModule(java.lang.String)
	 */
	public void deleteSysModule(String id) throws Exception{
		moduleDAO.deleteById(CdpAdminConst.SYS_MODULE_INSTANCE_CLASS, id);
	}

	/**
	 * @see com.jaltetix.cdp.admin.service.ModuleManager#saveSysModule(com.jaltetix.cdp.admin.model.SysModule)
	 */
	public void saveSysModule(SysModule sysModule) throws Exception{
		// SysModuleDAOImpl overrides only addObject, so this call reaches the inherited saveObject
		// directly.
		moduleDAO.saveObject(sysModule);
	}
	
	/**
	 * @see com.jaltetix.cdp.admin.service.ModuleManager#saveSysModuleParameter(com.jaltetix.cdp.admin.model.SysModuleParameter)
	 */
	public void saveSysModuleParameter(SysModuleParameter sysModuleParameter) throws Exception {
		// Delegates to the parameter DAO's inherited saveObject; this class adds no defaults or
		// checks.
		moduleParameterDAO.saveObject(sysModuleParameter);
	}

	/**
	 * @see com.jaltetix.cdp.admin.service.ModuleManager#getSysModuleParameterByParameterCode(String)
	 */
	public SysModuleParameter getSysModuleParameterByParameterCode(
			String parameterCode) {
		
		// With SysModuleParameterDAOImpl injected, a failed lookup comes back as null rather than
		// as an exception.
		return moduleParameterDAO.getParameterByParameterCode(parameterCode);
	}
	
	
}
