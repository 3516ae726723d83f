package com.jaltetix.cdp.admin;

import static org.junit.Assert.*;

import com.jaltetix.cdp.admin.model.ModuleConfig;
import com.jaltetix.cdp.admin.model.SysModule;
import com.jaltetix.cdp.admin.model.SysModuleParameter;
import com.jaltetix.cdp.admin.service.ModuleManager;
import com.jaltetix.cdp.context.CdpTestContext;
import com.jaltetix.cdp.todo.model.TodoServiceConfig;
import com.jaltetix.cdp.todo.service.TodoServiceManager;

import org.junit.Test;

public class ModuleAndTodoManagerTest {

	@Test
	public void moduleConfigsModulesAndParameters() throws Exception {
		// The first bean lookup starts the shared context, so the test needs no set-up method.
		ModuleManager moduleMgr = CdpTestContext.bean("cdpModuleManager");

		ModuleConfig config = new ModuleConfig();
		config.setModuleId("configModule");
		config.setMemberId("configMember");
		config.setConfigContent("<layout/>");
		moduleMgr.addModuleConfig(config);
		// A config is looked up by module id and member id together.
		assertEquals("<layout/>", moduleMgr.getModuleConfig("configModule", "configMember").getConfigContent());
		// Another member on the same module gets null, not an exception.
		assertNull(moduleMgr.getModuleConfig("configModule", "otherMember"));
		config.setConfigContent("<layout columns=\"2\"/>");
		// This updates the row added above because the config object keeps the id that
		// addModuleConfig gave it. deleteModuleConfig uses the same id.
		moduleMgr.saveModuleConfig(config);
		assertEquals("<layout columns=\"2\"/>", moduleMgr.getModuleConfig("configModule", "configMember").getConfigContent());
		moduleMgr.deleteModuleConfig(config.getConfigId());
		assertNull(moduleMgr.getModuleConfig("configModule", "configMember"));

		SysModule module = new SysModule();
		module.setName("Reports");
		module.setType("DEF");
		// addSysModule does not keep the type it is given: "DEF" is set here, but the stored row
		// has "CUS". The manager also fills in a default priority and a create date.
		moduleMgr.addSysModule(module);
		SysModule stored = (SysModule) moduleMgr.findById(SysModule.class, module.getModuleId());
		assertEquals("CUS", stored.getType());
		assertEquals(Integer.valueOf(SysModule.PRIORITY_DEFAULT), stored.getPriority());
		assertNotNull(stored.getCreateDate());
		stored.setName("Monthly Reports");
		moduleMgr.saveSysModule(stored);
		assertEquals("Monthly Reports", ((SysModule) moduleMgr.findById(SysModule.class, module.getModuleId())).getName());
		moduleMgr.deleteSysModule(module.getModuleId());
		// findById returns null for a deleted module rather than throwing.
		assertNull(moduleMgr.findById(SysModule.class, module.getModuleId()));

		// the seed parameter
		SysModuleParameter param = moduleMgr.getSysModuleParameterByParameterCode("CDP_NOTIFICATION_ADMIN_TEST_EMAIL");
		// The parameter is expected to exist in the seeded data. Its old value is kept so it can
		// be written back below.
		String value = param.getParameterValue();
		param.setParameterValue("ops@example.com");
		moduleMgr.saveSysModuleParameter(param);
		assertEquals("ops@example.com", moduleMgr.getSysModuleParameterByParameterCode("CDP_NOTIFICATION_ADMIN_TEST_EMAIL").getParameterValue());
		// The in-memory database lasts for the whole test run, so the seeded value is restored
		// before the test ends.
		param.setParameterValue(value);
		moduleMgr.saveSysModuleParameter(param);
		// An unknown parameter code gives null.
		assertNull(moduleMgr.getSysModuleParameterByParameterCode("NO_SUCH_PARAMETER"));
	}

	@Test
	public void todoServiceConfigs() throws Exception {
		TodoServiceManager todoMgr = CdpTestContext.bean("cdpTodoServiceManager");
		TodoServiceConfig config = new TodoServiceConfig();
		config.setName("Leave requests");
		todoMgr.addTodoServiceConfig(config);
		// addTodoServiceConfig fills in the model id that findById uses here.
		TodoServiceConfig stored = (TodoServiceConfig) todoMgr.findById(TodoServiceConfig.class, config.getModelId());
		// The manager fills in a default priority and status "Y" when none is set.
		assertEquals(Integer.valueOf(TodoServiceConfig.PRIORITY_DEFAULT), stored.getPriority());
		assertEquals("Y", stored.getStatus());

		stored.setStatus("N");
		// Saving can switch the status off, and the reload below shows the "N" was stored.
		todoMgr.saveTodoServiceConfig(stored);
		assertEquals("N", ((TodoServiceConfig) todoMgr.findById(TodoServiceConfig.class, config.getModelId())).getStatus());
		todoMgr.deleteTodoServiceConfig(config.getModelId());
		assertNull(todoMgr.findById(TodoServiceConfig.class, config.getModelId()));
	}
}
