package com.jaltetix.cdp.todo.dao.impl;

import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.todo.dao.TodoServiceConfigDAO;
import com.jaltetix.cdp.todo.model.TodoServiceConfig;

/**
 * TodoServiceConfig DAO實作.
 */
public class TodoServiceConfigDAOImpl extends BaseDAOWebappImpl implements TodoServiceConfigDAO {

	/**
	 * @see com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl#addObject(Object)
	 */
	public void addObject(Object object) throws Exception {
		TodoServiceConfig todoServiceConfig = (TodoServiceConfig)object;
		// Defaults fill only null fields, so values the caller set are kept, and the object is
		// changed in place.
		if (todoServiceConfig.getPriority() == null) {
			todoServiceConfig.setPriority(TodoServiceConfig.PRIORITY_DEFAULT);
		}
		if (todoServiceConfig.getStatus() == null) {
			todoServiceConfig.setStatus("Y");
		}
		super.addObject(object);
	}
}
