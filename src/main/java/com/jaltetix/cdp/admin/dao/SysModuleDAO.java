/*
 * DAO contract for system modules; it adds nothing to the base operations.
 */
package com.jaltetix.cdp.admin.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;

public interface SysModuleDAO extends BaseWebappDAO{

}
