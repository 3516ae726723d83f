package com.jaltetix.cdp.todo;

import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.model.util.CdpModelUtil;
import com.jaltetix.cdp.todo.model.TodoServiceConfig;

public class CdpTodoConst {
	/**
	 * Resolved once when this class loads, so later changes to the property are not picked up.
	 */
	public static final Class TODO_SERVICE_CONFIG_INSTANCE_CLASS = CdpModelUtil.getInstanceClass(
		CdpContext.getProperties("cdp.todo.todoServiceConfig.instance.class"), TodoServiceConfig.class);
}
