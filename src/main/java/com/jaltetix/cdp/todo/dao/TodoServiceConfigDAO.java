package com.jaltetix.cdp.todo.dao;

import com.jaltetix.cdp.dao.BaseWebappDAO;

/**
 * TodoServiceConfig DAO介面.
 */
public interface TodoServiceConfigDAO extends BaseWebappDAO {
}
