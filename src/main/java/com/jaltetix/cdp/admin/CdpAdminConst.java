/*
 * Resolves, when the class is first initialised, the concrete model classes that the admin DAOs
 * and service instantiate or delete by. Each comes from CdpModelUtil.getInstanceClass, given a
 * context property value and the base model class.
 */
package com.jaltetix.cdp.admin;

import com.jaltetix.cdp.admin.model.ModuleConfig;
import com.jaltetix.cdp.admin.model.SysModule;
import com.jaltetix.cdp.admin.model.SysModuleParameter;
import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.model.util.CdpModelUtil;

public class CdpAdminConst{

	public static final Class MODULE_CONFIG_INSTANCE_CLASS = 
		CdpModelUtil.getInstanceClass(CdpContext.getProperties("moduleConfig.instance.class"), ModuleConfig.class);
	
	public static final Class SYS_MODULE_INSTANCE_CLASS = 
		CdpModelUtil.getInstanceClass(CdpContext.getProperties("sysModule.instance.class"), SysModule.class);
	
	public static final Class SYS_MODULE_PARAMETER_INSTANCE_CLASS = 
		CdpModelUtil.getInstanceClass(CdpContext.getProperties("sysModuleParameter.instance.class"), SysModuleParameter.class);
}
