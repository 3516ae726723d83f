/*
 * Builds a CdpUserProfile for a member account, found by uuid, account name or id number, by
 * gathering data from the injected auth, member, dept, group and module managers. The protected
 * getUserProfile(MemberAccount) fills the profile in a fixed order: auth roles, active substitute
 * records, dept and group memberships reduced to distinct depts, groups and roles, the last two
 * logon logs, the permitted functions, and then a module and function tree. The permitted function
 * list must exist before the module ids and the tree are derived from it. All five manager fields
 * are set through setters and are used by every lookup.
 */
package com.jaltetix.cdp.member.service.impl;

import com.jaltetix.cdp.CdpConst;
import com.jaltetix.cdp.admin.CdpAdminConst;
import com.jaltetix.cdp.admin.model.SysModule;
import com.jaltetix.cdp.admin.service.ModuleManager;
import com.jaltetix.cdp.auth.CdpAuthConst;
import com.jaltetix.cdp.auth.exception.UserNotFoundException;
import com.jaltetix.cdp.auth.model.AuthFunc;
import com.jaltetix.cdp.auth.service.AuthManager;
import com.jaltetix.cdp.dao.criterion.InCriterion;
import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.model.MemberAccount;
import com.jaltetix.cdp.member.model.MemberAccountSubstitute;
import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.model.MemberDeptMember;
import com.jaltetix.cdp.member.model.MemberDeptRole;
import com.jaltetix.cdp.member.model.MemberGroup;
import com.jaltetix.cdp.member.model.MemberGroupMember;
import com.jaltetix.cdp.member.model.MemberGroupRole;
import com.jaltetix.cdp.member.model.MemberLogonLog;
import com.jaltetix.cdp.member.service.MemberAccountManager;
import com.jaltetix.cdp.member.service.MemberDeptManager;
import com.jaltetix.cdp.member.service.MemberGroupManager;
import com.jaltetix.cdp.member.service.UserProfileManager;
import com.jaltetix.cdp.service.impl.BaseServiceManagerImpl;
import com.jaltetix.cdp.web.CdpUserProfile;
import com.jaltetix.cdp.web.bean.TreeNodeBean;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserProfileManagerImpl extends BaseServiceManagerImpl implements UserProfileManager {

	protected AuthManager authMgr;
	protected MemberAccountManager memberMgr;
	protected MemberDeptManager deptMgr;
	protected MemberGroupManager groupMgr;
	protected ModuleManager moduleMgr;

	public void setAuthManager(AuthManager mgr) {
		this.authMgr = mgr;
	}
	
	public void setMemberAccountManager(MemberAccountManager mgr) {
		this.memberMgr = mgr;
	}
	
	public void setMemberDeptManager(MemberDeptManager mgr) {
		this.deptMgr = mgr;
	}	
	
	public void setMemberGroupManager(MemberGroupManager mgr) {
		this.groupMgr = mgr;
	}
	
	public void setModuleManager(ModuleManager mgr) {
		this.moduleMgr = mgr;
	}	
	
	@Override
	@SuppressWarnings("unchecked")
	public CdpUserProfile getUserProfile(String uuid) throws Exception {

		MemberAccount member = (MemberAccount) this.memberMgr.findById(CdpMemberConst.MEMBER_ACCOUNT_INSTANCE_CLASS, uuid);
		
		// A missing account raises UserNotFoundException carrying the uuid that was looked up.
		if (member == null)
			throw new UserNotFoundException(uuid);

		return this.getUserProfile(member);
	}
		
	@Override
	@SuppressWarnings("unchecked")
	public CdpUserProfile getUserProfileByAccount(String account) throws Exception {

		MemberAccount member = this.memberMgr.getMemberAccountByAccount(account);
		
		// Here the exception carries the account name instead of a uuid.
		if (member == null)
			throw new UserNotFoundException(account);

		return this.getUserProfile(member);
	}		
	
	@SuppressWarnings("unchecked")
	protected CdpUserProfile getUserProfile(MemberAccount member) throws Exception {
	
		// The concrete profile class comes from a constant and is created reflectively, so it
		// needs an accessible no-argument constructor.
		Class clazz = CdpConst.CDP_USER_PROFILE_INSTANCE_CLASS;
		CdpUserProfile profile = (CdpUserProfile) clazz.newInstance();
		
		profile.setAuthRoleList(this.authMgr.getAuthRolesByTarget(member.getUuid(), new PagerBean(-1)).getResultList());
	
		profile.setMemberAccount(member);
		
		//取得目前該會員為代理人之資料。
		MemberAccountSubstitute querySub = (MemberAccountSubstitute) CdpMemberConst.MEMBER_ACCOUNT_SUBSTITUTE_INSTANCE_CLASS.newInstance();
		// Query by example: only substitute records where this member is the substitute and the
		// status is "Y" are returned.
		querySub.setSubstituteId(member.getUuid());
		querySub.setStatus("Y");
		profile.setMemberAccountSubstituteList(this.memberMgr.getObjects(querySub));
		//取得會員身為部門成員的部門設定
		profile.setMemberDeptMemberList(this.deptMgr.getMemberDeptMembersByMember(member.getUuid()));
		//取得會員身為群組成員的群組設定
		profile.setMemberGroupMemberList(this.groupMgr.getMemberGroupMembersByMember(member.getUuid(), new PagerBean(-1)).getResultList());

		//將重覆的部門、群組取出
		Map deptMap = new HashMap();
		Map deptRoleMap = new HashMap();
		
		List deptMemberList = profile.getMemberDeptMemberList();
		for (Iterator itr = deptMemberList.iterator(); itr.hasNext();) {
			MemberDeptMember deptMember = (MemberDeptMember) itr.next();
			// Each dept and each dept role is kept once, and the first membership that names it
			// wins; for example, two rows for dept D1 with roles R1 and R2 give one D1 and the
			// roles R1 and R2.
			if (deptMap.get(deptMember.getMemberDept().getDeptId()) == null) 
				deptMap.put(deptMember.getDeptId(), deptMember.getMemberDept());
			if (deptMember.getMemberDeptRole() != null) {
				if (deptRoleMap.get(deptMember.getMemberDeptRole().getRoleId()) == null) 
					deptRoleMap.put(deptMember.getMemberDeptRole().getRoleId(), deptMember.getMemberDeptRole());
			}
		}
		// HashMap values have no defined order, so these lists do not follow the membership order.
		profile.setMemberDeptList(new ArrayList(deptMap.values()));
		profile.setMemberDeptRoleList(new ArrayList(deptRoleMap.values()));
		
		Map groupMap = new HashMap();
		Map groupRoleMap = new HashMap();
		List groupMemberList = profile.getMemberGroupMemberList();
		for (Iterator itr = groupMemberList.iterator(); itr.hasNext();) {
			MemberGroupMember groupMember = (MemberGroupMember) itr.next();
			// Groups and group roles are reduced in the same way as depts, keyed by group id and
			// role id.
			if (groupMap.get(groupMember.getMemberGroup().getGroupId()) == null) 
				groupMap.put(groupMember.getMemberGroup().getGroupId(), groupMember.getMemberGroup());
			
			if (groupMember.getMemberGroupRole() != null) {
				if (groupRoleMap.get(groupMember.getMemberGroupRole().getRoleId()) == null) 
					groupRoleMap.put(groupMember.getMemberGroupRole().getRoleId(), groupMember.getMemberGroupRole());
			}
		}
		profile.setMemberGroupList(new ArrayList(groupMap.values()));
		profile.setMemberGroupRoleList(new ArrayList(groupRoleMap.values()));

		//取得會員最近兩筆登入資料, 前一次在 1
		MemberLogonLog queryLog = (MemberLogonLog) CdpMemberConst.MEMBER_LOGON_LOG_INSTANCE_CLASS.newInstance();			
		queryLog.setMemberId(profile.getMemberAccount().getUuid());

		// Page size 2 with newest logins first, so index 0 is the latest logon and index 1 the one
		// before it.
		PagerBean logonLogPager = new PagerBean(2, new String[] {"-loginDate"});
		// Turns off LIKE matching so the memberId in the example is matched exactly.
		logonLogPager.setQueryByLike(false);			
		List<MemberLogonLog> lastLogonLogList = this.memberMgr.getObjects(queryLog, logonLogPager).getResultList();

		if (lastLogonLogList.size() > 0) 
			profile.setMemberLogonLog(lastLogonLogList.get(0));
		
		// With fewer than two logs the previous logon is an empty new instance, so it is never
		// null; with no logs at all, memberLogonLog is left unset.
		if (lastLogonLogList.size() > 1) 
			profile.setLastMemberLogonLog(lastLogonLogList.get(1));
		else 
			profile.setLastMemberLogonLog((MemberLogonLog) CdpMemberConst.MEMBER_LOGON_LOG_INSTANCE_CLASS.newInstance());			
		
		//計算會員被授予的功能
		if (!profile.isSysAdmin()) {
			// For a non-admin, the permitted functions are those granted to any target in this
			// list: the member's own uuid, its depts, dept roles, groups and group roles, plus
			// fixed role ids.
			List<String> targetIdList = new ArrayList<String>();
			targetIdList.add(member.getUuid());
			for (MemberDept dept : profile.getMemberDeptList()) 
				targetIdList.add(dept.getDeptId());
			for (MemberDeptRole deptRole : profile.getMemberDeptRoleList()) 
				targetIdList.add(deptRole.getRoleId());
			for (MemberGroup group : profile.getMemberGroupList()) 
				targetIdList.add(group.getGroupId());
			for (MemberGroupRole groupRole : profile.getMemberGroupRoleList()) 
				targetIdList.add(groupRole.getRoleId());
			//如果該會員為任一個部門的部門經理, 則將部門經理角色加入
			for (MemberDeptRole deptRole : profile.getMemberDeptRoleList()) {
				// The dept manager role id is added at most once, however many manager roles the
				// member holds.
				if ("Y".equals(deptRole.getIsManager())) {
					targetIdList.add("cdp_dept_manager_role_id");
					break;
				}
			}
			// Every non-admin member also gets the all-member role.
			targetIdList.add("cdp_all_member_role_id");
			// Results are sorted by funcIndexPath, which fixes the child order in the tree built
			// below.
			profile.setAuthFuncList((List<AuthFunc>) this.authMgr.getPermittedAuthFuncsByTargetList(targetIdList, new PagerBean(-1, new String[]{"funcIndexPath"})).getResultList());
		} else {
			// An admin gets every function whose status is "Y", sorted by funcIndex, with no grant
			// check.
			AuthFunc queryFunc = (AuthFunc) CdpAuthConst.AUTH_FUNC_INSTANCE_CLASS.newInstance();
			queryFunc.setStatus("Y");
			profile.setAuthFuncList((List<AuthFunc>) this.authMgr.getObjects(queryFunc, new PagerBean(-1, new String[]{"funcIndex"})).getResultList());
		}
		
		//依被授予的功能判斷會員被授予的 Module
		List<String> permittedModuleIdList = new ArrayList<String>();
		// Collects the distinct module ids in the order first seen; contains is a linear scan, so
		// the cost grows with functions times modules.
		for (AuthFunc func : profile.getAuthFuncList()) {
			if (!permittedModuleIdList.contains(func.getModuleId()))
				permittedModuleIdList.add(func.getModuleId());
		}
		
		//產生 Auth Func TreeNode, List 中僅放與 Module (root func) 相關的 TreeNode.
		TreeNodeBean rootNode = new TreeNodeBean();
		// With no permitted functions the tree is a bare root node with no id, name or children
		// set.
		if (permittedModuleIdList.size() > 0) {		
			SysModule queryModule = (SysModule) CdpAdminConst.SYS_MODULE_INSTANCE_CLASS.newInstance();
			queryModule.setStatus("Y");
			PagerBean modulePager = new PagerBean(-1, new String[]{"priority"});
			// Only active modules among the permitted ones are loaded, ordered by priority, which
			// sets the module order in the tree.
			modulePager.addQueryCriterion(new InCriterion("moduleId", permittedModuleIdList));
			List<SysModule> permittedModuleList = this.moduleMgr.getObjects(queryModule, modulePager).getResultList();
			
			List<String> rootFuncIdList = new ArrayList<String>();
			for (Iterator itr = permittedModuleList.iterator(); itr.hasNext();) {
				SysModule module = (SysModule) itr.next();
				rootFuncIdList.add(module.getFuncRootId());
			}
			Map rootFuncMap = new HashMap();
			// Root functions of all these modules are fetched in one IN query and indexed by
			// funcId for the lookup below.
			for (Iterator itr = this.authMgr.getObjectsByIn(CdpAuthConst.AUTH_FUNC_INSTANCE_CLASS.newInstance(), "funcId", rootFuncIdList).iterator(); itr.hasNext();) {
				AuthFunc rootFunc = (AuthFunc) itr.next();
				rootFuncMap.put(rootFunc.getFuncId(), rootFunc);
			}

			rootNode.setNodeId("rootNode");
			rootNode.setNodeName("Auth Func Tree");
			rootNode.setFolder(true);
		 	for (Iterator itr = permittedModuleList.iterator(); itr.hasNext();) {
				SysModule module = (SysModule) itr.next();
				if (!permittedModuleIdList.contains(module.getModuleId()))
					continue;
		 		TreeNodeBean moduleNode = new TreeNodeBean();
		 		moduleNode.setNodeId(module.getModuleId());
		 		moduleNode.setNodeName(module.getName());
		 		moduleNode.setHref("javascript:void(0)");			
		 		
		 		AuthFunc rootFunc = (AuthFunc) rootFuncMap.get(module.getFuncRootId());
		 		
		 		// A module's children are the permitted functions whose parent is the module's
		 		// root function, built recursively.
		 		moduleNode.setChildNodeList(this.mergeChildAuthFuncs(module.getModuleId(), rootFunc, profile.getAuthFuncList()));
		 		rootNode.getChildNodeList().add(moduleNode);
		 	}
		}
		profile.setAuthFuncTreeNode(rootNode);
		
		return profile;		
	}
	
	/**
	 * Returns tree nodes for every function in childFuncList whose parent funcId equals
	 * parentFunc's, recursing on each match; order follows childFuncList. The whole list is
	 * rescanned for every node. Example: A, B with parent A, C with parent B, called with A, gives
	 * node B holding node C. moduleId is passed down unchanged and not used in matching.
	 */
	private List mergeChildAuthFuncs(String moduleId, AuthFunc parentFunc, List childFuncList) {
		List childNodeList = new ArrayList();
		
	 	for (Iterator itr = childFuncList.iterator(); itr.hasNext();) {
	 		AuthFunc childFunc = (AuthFunc) itr.next();
	 		// Functions without a parent can never be a child, so they are skipped.
	 		if (childFunc.getParentFunc() == null)
	 			continue;
	 		if (childFunc.getParentFunc().getFuncId().equals(parentFunc.getFuncId())) {
		 		TreeNodeBean childNode = new TreeNodeBean();
		 		childNode.setNodeId(childFunc.getFuncId());
		 		childNode.setNodeName(childFunc.getName());
		 		childNode.setHref(childFunc.getFuncUrl());
		 		// The node opens a new window only when the flag is exactly "Y".
		 		childNode.setOpenWin(childFunc.getOpenWinFlag().equals("Y"));
				childNode.setChildNodeList(this.mergeChildAuthFuncs(moduleId, childFunc, childFuncList));

		 		childNodeList.add(childNode);
	 		}
	 	}
		
		return childNodeList;
	}

	@Override
	public CdpUserProfile getUserProfileByIdNo(String idNo) throws Exception {
		// Finds the account by example on idNo and builds the profile the same way as the other
		// lookups.
		MemberAccount queryMember = new MemberAccount();
		queryMember.setIdNo(idNo);
		return this.getUserProfile((MemberAccount) this.memberMgr.find(queryMember));
	}
	
}
