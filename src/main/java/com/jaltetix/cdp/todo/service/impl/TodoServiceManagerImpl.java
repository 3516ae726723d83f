package com.jaltetix.cdp.todo.service.impl;

import com.jaltetix.cdp.service.impl.GenericServiceManagerImpl;
import com.jaltetix.cdp.todo.CdpTodoConst;
import com.jaltetix.cdp.todo.dao.TodoServiceConfigDAO;
import com.jaltetix.cdp.todo.model.TodoServiceConfig;
import com.jaltetix.cdp.todo.service.TodoServiceManager;

/**
 * TodoServiceConfig Manager實作.
 */
public class TodoServiceManagerImpl extends GenericServiceManagerImpl implements TodoServiceManager {
	/**
	 * Stays null until injected, so each operation throws NullPointerException if called first.
	 */
	protected TodoServiceConfigDAO configDAO = null;

	/**
	 * 設定TodoServiceConfig DAO.
	 * 
	 * @param configDAO TodoServiceConfigDAO
	 */
	public void setTodoServiceConfigDAO(TodoServiceConfigDAO configDAO) {
		this.configDAO = configDAO;
	}

	/**
	 * @see com.jaltetix.cdp.todo.service.TodoServiceManager#addTodoServiceConfig(TodoServiceConfig)
	 */
	public void addTodoServiceConfig(TodoServiceConfig todoServiceConfig) throws Exception {
		// The DAO's addObject fills in a null priority and status before storing.
		configDAO.addObject(todoServiceConfig);
	}

	/**
	 * @see com.jaltetix.cdp.todo.service.TodoServiceManager#deleteTodoServiceConfig(String)
	 */
	public void deleteTodoServiceConfig(String modelId) throws Exception {
		// Deletes by id using the class resolved in CdpTodoConst, so the record type comes from
		// configuration rather than from an object.
		configDAO.deleteById(CdpTodoConst.TODO_SERVICE_CONFIG_INSTANCE_CLASS, modelId);
	}

	/**
	 * @see com.jaltetix.cdp.todo.service.TodoServiceManager#saveTodoServiceConfig(TodoServiceConfig)
	 */
	public void saveTodoServiceConfig(TodoServiceConfig todoServiceConfig) throws Exception {
		configDAO.saveObject(todoServiceConfig);
	}
}
