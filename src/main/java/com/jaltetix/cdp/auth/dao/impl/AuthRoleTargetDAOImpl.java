package com.jaltetix.cdp.auth.dao.impl;

import com.jaltetix.cdp.auth.dao.AuthRoleTargetDAO;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;

/**
 * 役割対応DAO実装
 */
public class AuthRoleTargetDAOImpl extends BaseDAOWebappImpl implements AuthRoleTargetDAO {

}
