package com.jaltetix.cdp.auth.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;

/**
 * 役割対応DAO
 */
public interface AuthRoleTargetDAO extends BaseWebappDAO {

}
