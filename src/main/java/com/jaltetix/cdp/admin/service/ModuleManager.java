package com.jaltetix.cdp.admin.service;

import com.jaltetix.cdp.admin.model.ModuleConfig;
import com.jaltetix.cdp.admin.model.SysModule;
import com.jaltetix.cdp.admin.model.SysModuleParameter;
import com.jaltetix.cdp.service.GenericServiceManager;

/**
 * Service operations on module configurations, modules and module parameters. Deletes take the
 * record key rather than the model object. The config lookup matches on both module and member
 * IDs. Unlike add, save and delete, neither lookup declares a checked exception, so failures
 * arrive unchecked or as null.
 */
public interface ModuleManager extends GenericServiceManager{

	/**
	 * Gets the configuration of a module by module and member IDs
	 * @param moduleId String 
	 * @param memberId String 
	 * @return ModuleConfig 
	 */
	public ModuleConfig getModuleConfig(String moduleId, String memberId);
	
	/**
	 * Adds a module configuration
	 * @param config ModuleConfig 
	 * @exception Exception 
	 */
	public void addModuleConfig(ModuleConfig config) throws Exception;

	/**
	 * Deletes a module configuration
	 * @param id String 
	 * @exception Exception 
	 */
	public void deleteModuleConfig(String id) throws Exception;
	
	/**
	 * Saves a module configuration
	 * @param config ModuleConfig 
	 * @exception Exception 
	 */	
	public void saveModuleConfig(ModuleConfig config) throws Exception;
	
	/**
	 * Adds the sysModule of a module  
	 * @param sysModule SysModule 
	 * @exception Exception 
	 */
	public void addSysModule(SysModule sysModule) throws Exception;
	
	/**
	 * Deletes the sysModule of a module
	 * @param id String
	 * @exception Exception
	 */
	public void deleteSysModule(String id) throws Exception;
	
	/**
	 * Saves the sysModule of a module 
	 * @param sysModule SysModule 
	 * @exception Exception 
	 */	
	public void saveSysModule(SysModule sysModule) throws Exception;
	
	/**
	 * Saves a sysModuleParameter
	 * @param sysModuleParameter SysModuleParameter
	 * @exception Exception
	 */
	public void saveSysModuleParameter(SysModuleParameter sysModuleParameter) throws Exception; 
	
	/**
	 * Returns a sysModuleParameter by parameter code. 
	 * @param parameterCode String
	 * @return SysModuleParameter.
	 */
	public SysModuleParameter getSysModuleParameterByParameterCode(String parameterCode);
}
