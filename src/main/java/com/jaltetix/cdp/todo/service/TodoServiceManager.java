package com.jaltetix.cdp.todo.service;

import com.jaltetix.cdp.service.GenericServiceManager;
import com.jaltetix.cdp.todo.model.TodoServiceConfig;

/**
 * TodoServiceConfig Manager介面.
 */
public interface TodoServiceManager extends GenericServiceManager {

	/**
	 * 增加TodoServiceConfig資料.
	 * 
	 * @param todoServiceConfig 要新增的TodoServiceConfig資料
	 * @throws Exception
	 */
	public void addTodoServiceConfig(TodoServiceConfig todoServiceConfig) throws Exception;

	/**
	 * 更新TodoServiceConfig資料.
	 * 
	 * @param todoServiceConfig 要更新的TodoServiceConfig資料
	 * @throws Exception
	 */
	public void saveTodoServiceConfig(TodoServiceConfig todoServiceConfig) throws Exception;

	/**
	 * 刪除TodoServiceConfig資料.
	 * 
	 * @param modelId 要刪除的TodoServiceConfig之modelId
	 * @throws Exception
	 */
	public void deleteTodoServiceConfig(String modelId) throws Exception;
}
