/*
 * DAO contract for module parameters, adding a single-result lookup by parameter code.
 */
package com.jaltetix.cdp.admin.dao;

import com.jaltetix.cdp.admin.model.SysModuleParameter;
import com.jaltetix.cdp.dao.BaseWebappDAO;

public interface SysModuleParameterDAO extends BaseWebappDAO{

	public SysModuleParameter getParameterByParameterCode(String parameterCode);
}
