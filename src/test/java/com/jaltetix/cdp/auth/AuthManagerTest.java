/*
 * Tests the auth manager's function tree, its function permissions and its roles. addModule builds
 * a system module together with its top-level function and links them both ways. That link is why
 * saving the top-level function later also updates the module. The static helpers build functions,
 * permissions and role targets with the fields the manager needs. They are reachable from outside
 * the class.
 */
package com.jaltetix.cdp.auth;

import static org.junit.Assert.*;

import com.jaltetix.cdp.admin.model.SysModule;
import com.jaltetix.cdp.admin.model.SysModuleTarget;
import com.jaltetix.cdp.admin.service.ModuleManager;
import com.jaltetix.cdp.auth.model.AuthFunc;
import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.auth.model.AuthRole;
import com.jaltetix.cdp.auth.model.AuthRoleTarget;
import com.jaltetix.cdp.auth.service.AuthManager;
import com.jaltetix.cdp.context.CdpTestContext;
import com.jaltetix.cdp.service.exception.EntityAlreadyInUseException;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class AuthManagerTest {

	private AuthManager authMgr;

	@Before
	public void setUp() throws Exception {
		authMgr = CdpTestContext.bean("cdpAuthManager");
	}

	public static AuthFunc newFunc(String name, AuthFunc parent, String moduleId, String index) {
		AuthFunc func = new AuthFunc();
		func.setName(name);
		func.setParentFunc(parent);
		func.setModuleId(moduleId);
		func.setFuncIndex(index);
		// The url is built from the name, so "treeChild" gives "/treeChild.action".
		func.setFuncUrl("/" + name + ".action");
		func.setOpenWinFlag("N");
		func.setStatus("Y");
		return func;
	}

	public static AuthFuncPermission newPermission(String funcId, String targetId, String targetType) {
		AuthFuncPermission permission = new AuthFuncPermission();
		permission.setFuncId(funcId);
		permission.setTargetId(targetId);
		permission.setTargetType(targetType);
		return permission;
	}

	/** A system module with its top-level function. */
	public static AuthFunc addModule(String name, String index) throws Exception {
		ModuleManager moduleMgr = CdpTestContext.bean("cdpModuleManager");
		AuthManager authMgr = CdpTestContext.bean("cdpAuthManager");
		SysModule module = new SysModule();
		module.setName(name);
		module.setStatus("Y");
		// The module is added first to get its id, and the root function is then created with that
		// id.
		moduleMgr.addSysModule(module);
		AuthFunc root = newFunc(name, null, module.getModuleId(), index);
		authMgr.addAuthFunc(root);
		// Only after addAuthFunc has assigned the function id can the module store it and be saved
		// again. Each side needs the other's generated id.
		module.setFuncRootId(root.getFuncId());
		moduleMgr.saveSysModule(module);
		return root;
	}

	@Test
	public void functionTreeAddSaveDelete() throws Exception {
		AuthFunc root = addModule("TreeModule", "007");
		// A function with no parent has depth 0, and its index path is a slash plus its own index.
		assertEquals(Integer.valueOf(0), root.getDepth());
		assertEquals("/007", root.getFuncIndexPath());

		AuthFunc child = newFunc("treeChild", root, root.getModuleId(), "001");
		authMgr.addAuthFunc(child);
		assertEquals(Integer.valueOf(1), child.getDepth());
		// A child's index path adds its own index to the parent's, so "/007" and "001" give
		// "/007/001". Its path is the parent id between slashes.
		assertEquals("/007/001", child.getFuncIndexPath());
		assertEquals("/" + root.getFuncId() + "/", child.getPath());
		assertEquals(1, authMgr.getChildAuthFuncs(root.getFuncId()).size());
		// Adding the child makes the parent non-leaf.
		assertEquals("N", ((AuthFunc) authMgr.findById(AuthFunc.class, root.getFuncId())).getLeafNodeFlag());

		// the module has a group and a member as targets
		SysModule module = (SysModule) authMgr.findById(SysModule.class, root.getModuleId());
		// One group target and one member target are put on the module. Later checks can then show
		// that saving the top-level function leaves them in place.
		for (String type : new String[] {SysModuleTarget.TARGET_TYPE_GROUP, SysModuleTarget.TARGET_TYPE_MEMBER}) {
			SysModuleTarget target = new SysModuleTarget(module.getModuleId(), "tree" + type, type, type);
			target.setSysModule(module);
			module.getSysModuleTargetSet().add(target);
		}
		((ModuleManager) CdpTestContext.bean("cdpModuleManager")).saveSysModule(module);

		// saving the parent recomputes its leaf flag and its children's index paths
		root = (AuthFunc) authMgr.findById(AuthFunc.class, root.getFuncId());
		// The new index "008" has to spread to the child's index path, "/008/001", when the parent
		// is saved.
		root.setFuncIndex("008");
		root.setName("Renamed Module");
		authMgr.saveAuthFunc(root);
		assertEquals("N", ((AuthFunc) authMgr.findById(AuthFunc.class, root.getFuncId())).getLeafNodeFlag());
		assertEquals("/008/001", ((AuthFunc) authMgr.findById(AuthFunc.class, child.getFuncId())).getFuncIndexPath());
		// a top-level function updates its system module, which keeps its targets
		module = (SysModule) authMgr.findById(SysModule.class, root.getModuleId());
		// Saving a top-level function copies its name into the module and sets the module priority
		// to the index's number, so "008" gives 8.
		assertEquals("Renamed Module", module.getName());
		assertEquals(Integer.valueOf(8), module.getPriority());
		assertEquals("Y", module.getStatus());
		assertEquals(2, module.getSysModuleTargetSet().size());

		try {
			// A function that still has children cannot be deleted: the manager throws
			// EntityAlreadyInUseException.
			authMgr.deleteAuthFunc(root.getFuncId());
			fail("deleted a function with children");
		} catch (EntityAlreadyInUseException e) {
		}
		authMgr.addAuthFuncPermission(newPermission(child.getFuncId(), "someTarget", "USR"));
		// Deleting a childless function also deletes its permissions, and the parent goes back to
		// being a leaf.
		authMgr.deleteAuthFunc(child.getFuncId());
		assertEquals(0, authMgr.getAuthFuncPermissionsByFunc(child.getFuncId()).size());
		assertEquals("Y", ((AuthFunc) authMgr.findById(AuthFunc.class, root.getFuncId())).getLeafNodeFlag());
	}

	@Test
	public void permissionsAndPermittedFunctions() throws Exception {
		AuthFunc root = addModule("PermModule", "010");
		// first has index "002" and second has "001", so sorting by index puts second ahead even
		// though it was added later.
		AuthFunc first = newFunc("permFirst", root, root.getModuleId(), "002");
		AuthFunc second = newFunc("permSecond", root, root.getModuleId(), "001");
		authMgr.addAuthFunc(first);
		authMgr.addAuthFunc(second);
		// permTargetA is permitted both functions and permTargetB only the second.
		authMgr.addAuthFuncPermission(newPermission(first.getFuncId(), "permTargetA", "USR"));
		authMgr.addAuthFuncPermission(newPermission(second.getFuncId(), "permTargetA", "USR"));
		authMgr.addAuthFuncPermission(newPermission(second.getFuncId(), "permTargetB", "DEP"));

		assertEquals(2, authMgr.getAuthFuncPermissionsByFunc(second.getFuncId()).size());
		assertEquals(2, authMgr.getAuthFuncPermissionsByTarget("permTargetA").size());

		// With -1 as the pager argument, both permitted functions come back in a single result
		// list.
		List funcs = authMgr.getPermittedAuthFuncsByTarget("permTargetA", new PagerBean(-1)).getResultList();
		assertEquals(2, funcs.size());
		// sorted by function index
		assertEquals(second.getFuncId(), ((AuthFunc) funcs.get(0)).getFuncId());
		assertEquals(1, authMgr.getPermittedAuthFuncsByTarget("permTargetB", new PagerBean(-1)).getTotalCount());
		assertEquals(0, authMgr.getPermittedAuthFuncsByTarget("noTarget", new PagerBean(-1)).getTotalCount());
		// Asking for several targets counts each function once. second is permitted to both
		// targets, yet the total is 2, not 3.
		assertEquals(2, authMgr.getPermittedAuthFuncsByTargetList(Arrays.asList("permTargetB", "permTargetA"), new PagerBean(-1)).getTotalCount());
	}

	@Test
	public void rolesWithTargetsAndPermissions() throws Exception {
		AuthRole role = new AuthRole();
		role.setName("Auditor");
		role.getAuthRoleTargetSet().add(target(role, "roleMember"));
		// The permission's target id is left null. The lookup by role id below shows the manager
		// fills in the new role's id.
		role.getAuthFuncPermissionList().add(newPermission("auditFunc", null, "ROL"));
		authMgr.addAuthRole(role);

		List roles = authMgr.getAuthRolesByTarget("roleMember", new PagerBean(-1)).getResultList();
		assertEquals(1, roles.size());
		assertEquals("Auditor", ((AuthRole) roles.get(0)).getName());
		assertEquals("auditFunc", ((AuthFuncPermission) authMgr.getAuthFuncPermissionsByTarget(role.getRoleId()).get(0)).getFuncId());

		AuthRole saved = (AuthRole) roles.get(0);
		saved.setName("Chief Auditor");
		saved.getAuthRoleTargetSet().add(target(saved, "secondMember"));
		saved.getAuthFuncPermissionList().add(newPermission("reportFunc", null, "ROL"));
		// Saving replaces the role's permissions with the list on the object. "auditFunc" was
		// dropped from the stored permissions, although the list only had "reportFunc" added.
		authMgr.saveAuthRole(saved);
		assertEquals("Chief Auditor", ((AuthRole) authMgr.findById(AuthRole.class, role.getRoleId())).getName());
		assertEquals(1, authMgr.getAuthRolesByTarget("secondMember", new PagerBean(-1)).getTotalCount());
		// The first member target stays alongside the one added before the save.
		assertEquals(1, authMgr.getAuthRolesByTarget("roleMember", new PagerBean(-1)).getTotalCount());
		List permissions = authMgr.getAuthFuncPermissionsByTarget(role.getRoleId());
		assertEquals(1, permissions.size());
		assertEquals("reportFunc", ((AuthFuncPermission) permissions.get(0)).getFuncId());

		authMgr.deleteAuthRole(role.getRoleId());
		assertNull(authMgr.findById(AuthRole.class, role.getRoleId()));
		// Deleting a role also removes its permissions and its target links.
		assertEquals(0, authMgr.getAuthFuncPermissionsByTarget(role.getRoleId()).size());
		assertEquals(0, authMgr.getAuthRolesByTarget("roleMember", new PagerBean(-1)).getTotalCount());
	}

	static AuthRoleTarget target(AuthRole role, String targetId) {
		// The back reference to the role is set so the target is stored against that role.
		AuthRoleTarget target = new AuthRoleTarget(null, targetId, targetId, AuthRoleTarget.TARGET_TYPE_MEMBER);
		target.setAuthRole(role);
		return target;
	}
}
