/*
 * Finds one module parameter by code, using an instance of the configured class that carries only
 * the parameter code.
 */
package com.jaltetix.cdp.admin.dao.impl;

import com.jaltetix.cdp.admin.CdpAdminConst;
import com.jaltetix.cdp.admin.dao.SysModuleParameterDAO;
import com.jaltetix.cdp.admin.model.SysModuleParameter;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;

public class SysModuleParameterDAOImpl extends BaseDAOWebappImpl implements SysModuleParameterDAO {
	
	public SysModuleParameter getParameterByParameterCode(String parameterCode){
		
		SysModuleParameter example=null;
		
		try {
			example=(SysModuleParameter)CdpAdminConst.SYS_MODULE_PARAMETER_INSTANCE_CLASS.newInstance();
			example.setParameterCode(parameterCode);
			example = (SysModuleParameter) this.find(example);	
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, from instantiation or from find, prints the stack trace and yields
			// null, so callers get null instead of an exception.
			example=null;
		}
		return example;
	}
}
