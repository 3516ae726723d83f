/*
 * Manages departments, their roles, their membership rows and the permissions granted to depts and
 * roles. Storage goes to three DAOs, and permission handling uses helpers inherited from
 * BaseMemberManagerImpl. The bean-based add and save methods run in a fixed order: they write the
 * dept or role first, then reconcile its membership rows in processMemberDeptMember, then pass its
 * permission list to processAuthFuncPermissionList. Reconciliation deletes and adds rows and then
 * sends one MemberDeptMemberUpdateEvent through the event facade. Because of this, the DAO and
 * facade setters must have been called before any method that uses them.
 */
package com.jaltetix.cdp.member.service.impl;

import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.bean.MemberDeptBean;
import com.jaltetix.cdp.member.bean.MemberDeptRoleBean;
import com.jaltetix.cdp.member.dao.MemberDeptDAO;
import com.jaltetix.cdp.member.dao.MemberDeptMemberDAO;
import com.jaltetix.cdp.member.dao.MemberDeptRoleDAO;
import com.jaltetix.cdp.member.event.MemberDeptMemberUpdateEvent;
import com.jaltetix.cdp.member.event.facade.MemberDeptMemberEventFacade;
import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.model.MemberDeptMember;
import com.jaltetix.cdp.member.model.MemberDeptRole;
import com.jaltetix.cdp.member.service.MemberDeptManager;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class serves as service manager implmentation for <tt>MemberDept</tt>. 
 * Each is consists of a set of <tt>MemberDeptRole</tt> and lots of members.
 */
public class MemberDeptManagerImpl extends BaseMemberManagerImpl implements MemberDeptManager {

	protected MemberDeptDAO deptDAO;
	
	protected MemberDeptMemberDAO deptMemberDAO;
	
	protected MemberDeptRoleDAO deptRoleDAO;

    /**
     * Receives the update event built at the end of every processMemberDeptMember run, so both the
     * add and save bean paths reach it.
     */
    protected MemberDeptMemberEventFacade deptMemberEventFacade;
	
	public void setMemberDeptDAO(MemberDeptDAO dao) {
		this.deptDAO = dao;
	}

	public void setMemberDeptMemberDAO(MemberDeptMemberDAO dao) {
		this.deptMemberDAO = dao;
	}

	public void setMemberDeptRoleDAO(MemberDeptRoleDAO dao) {
		this.deptRoleDAO = dao;
	}
	
    public void setMemberDeptMemberEventFacade(MemberDeptMemberEventFacade facade) {
        this.deptMemberEventFacade = facade;
    }
	
	public void addMemberDept(MemberDept dept) throws Exception {
		deptDAO.addObject(dept);
	}

	/**
	 * Clears the permissions that target this dept, then deletes its member rows one at a time
	 * through deleteMemberDeptMember, and only then deletes the dept row, so no member row is left
	 * pointing at a removed dept.
	 */
	public void deleteMemberDept(String deptId) throws Exception {
		deleteAuthFuncPermissionsByTarget(deptId);
		List<MemberDeptMember> memberList = deptMemberDAO.getMembersByDept(deptId);
		for(MemberDeptMember member: memberList) {			
			deleteMemberDeptMember(member.getMdmId());
		}
		deptDAO.deleteById(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, deptId);
	}
	
	public void saveMemberDept(MemberDept dept) throws Exception {
		deptDAO.saveObject(dept);
	}

	public void addMemberDeptRole(MemberDeptRole role) throws Exception {
		deptRoleDAO.addObject(role);
	}

	public void deleteMemberDeptMember(String mdmId) throws Exception {
		deptMemberDAO.deleteById(CdpMemberConst.MEMBER_DEPT_MEMBER_INSTANCE_CLASS, mdmId);
	}

    /**
     * Removes the role's member rows with one deleteAll call, then the permissions targeted at the
     * role, and last the role row, so members are gone before the role they reference.
     */
    public void deleteMemberDeptRole(String roleId) throws Exception {
		List memberList = deptMemberDAO.getMembersByDeptRole(roleId, new PagerBean(-1)).getResultList();
		deptMemberDAO.deleteAll(memberList);
		deleteAuthFuncPermissionsByTarget(roleId);
		deptRoleDAO.deleteById(CdpMemberConst.MEMBER_DEPT_ROLE_INSTANCE_CLASS, roleId);
    }

    public PagerBean getMemberDeptMembersByDeptRole(String roleId, PagerBean pager) throws Exception {
    	return deptMemberDAO.getMembersByDeptRole(roleId, pager);
    }

	public List getMemberDeptRolesByDept(String deptId) throws Exception {
		return deptRoleDAO.getRolesByDept(deptId);
	}

    public void saveMemberDeptRole(MemberDeptRole role) throws Exception {
    	deptRoleDAO.saveObject(role);
    }
	
	public void addMemberDeptMember(MemberDeptMember member) throws Exception {
		deptMemberDAO.addObject(member);
	}

	public List getChildMemberDepts(String deptId) throws Exception {
		return deptDAO.getChildDepts(deptId);
	}

	/**
	 * Returns one entry per membership row, in the DAO's order. A member with several rows in one
	 * role yields that role more than once. Rows stored through the dept-level bean methods were
	 * given a null role, so they contribute null.
	 */
	public List getMemberDeptRolesByMember(String memberId) throws Exception {
		List roleList = new ArrayList();
		Iterator memberItr = deptMemberDAO.getMembersByMember(memberId).iterator();
		while(memberItr.hasNext()) {
			MemberDeptMember member = (MemberDeptMember)memberItr.next();
			roleList.add(member.getMemberDeptRole());
		}
		return roleList;
	}

	public void deleteMemberDeptMembersByMember(String memberId) throws Exception {
		deptMemberDAO.deleteMembersByMember(memberId);
    }

	
	public MemberDept getMemberDept(String deptId) {
		return (MemberDept) deptDAO.findById(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, deptId);
	}

	/**
	 * Query by example through the inherited getObjects, paged by the given pager.
	 */
	public PagerBean getMemberDepts(MemberDept dept, PagerBean pager) {
		return getObjects(dept, pager);
	}

    public PagerBean getMemberDeptMembersByDept(String deptId, PagerBean pager) throws Exception {
        return deptMemberDAO.getMembersByDept(deptId, pager);
    }

	/**
	 * The dept is stored before its members and permissions, which use the dept and its id. With
	 * an empty original list, every member in the bean is added and none is deleted. Members are
	 * linked to the dept with a null role.
	 */
	public void addMemberDept(MemberDeptBean deptBean) throws Exception {
		MemberDept dept = deptBean.getMemberDept();
		addMemberDept(dept);
		processMemberDeptMember(dept, null, new ArrayList(), deptBean.getMemberDeptMemberList());
		processAuthFuncPermissionList(deptBean.getAuthFuncPermissionList(), dept.getDeptId(), dept.getName(), AuthFuncPermission.TARGET_TYPE_DEPT);
	}

	/**
	 * Same order as addMemberDept, but the dept's current member rows are read after the save and
	 * passed in as the originals, so reconciliation can keep, delete or add each one.
	 */
	public void saveMemberDept(MemberDeptBean deptBean) throws Exception {
		MemberDept dept = deptBean.getMemberDept();
		saveMemberDept(dept);						
	    List originalMemberList = deptMemberDAO.getMembersByDept(dept.getDeptId());
		processMemberDeptMember(dept, null, originalMemberList, deptBean.getMemberDeptMemberList());
		processAuthFuncPermissionList(deptBean.getAuthFuncPermissionList(), dept.getDeptId(), dept.getName(), AuthFuncPermission.TARGET_TYPE_DEPT);
	}

	public List getMemberDeptMembersByMember(String memberId) throws Exception {
		return deptMemberDAO.getMembersByMember(memberId);
	}

	/**
	 * Members are linked to both the role's dept and the role itself. Permissions are stored under
	 * the role id with the dept-role target type.
	 */
	public void addMemberDeptRole(MemberDeptRoleBean roleBean) throws Exception {
		MemberDeptRole role = roleBean.getMemberDeptRole();
		addMemberDeptRole(role);
		processMemberDeptMember(role.getMemberDept(), role, new ArrayList(), roleBean.getMemberDeptMemberList());
		processAuthFuncPermissionList(roleBean.getAuthFuncPermissionList(), role.getRoleId(), role.getName(), AuthFuncPermission.TARGET_TYPE_DEPT_ROLE);
    }

	public void saveMemberDeptRole(MemberDeptRoleBean roleBean) throws Exception {
		MemberDeptRole role = roleBean.getMemberDeptRole();
		saveMemberDeptRole(role);						
		// The role's current members, read after the role row is saved and handed to
		// reconciliation as the originals.
		List originalMemberList = deptMemberDAO.getMembersByDeptRole(role.getRoleId(), new PagerBean(-1)).getResultList();
		processMemberDeptMember(role.getMemberDept(), role, originalMemberList, roleBean.getMemberDeptMemberList());
		processAuthFuncPermissionList(roleBean.getAuthFuncPermissionList(), role.getRoleId(), role.getName(), AuthFuncPermission.TARGET_TYPE_DEPT_ROLE);
    }
	
	/**
	 * Reconciles stored rows with the wanted list by memberId. Originals whose memberId also
	 * appears in newMemberList keep their row and are dropped from newMemberList. Leftover
	 * originals are deleted, and what remains of newMemberList is added with the given dept and
	 * role. newMemberList is changed in place and must support Iterator.remove. Example: originals
	 * A,B and new B,C delete A, add C, keep B's old row, and report A,B,B,C as affected.
	 */
	protected void processMemberDeptMember(MemberDept dept, MemberDeptRole deptRole, List<MemberDeptMember> originalMemberList,
			List<MemberDeptMember> newMemberList) throws Exception {
	    // Dept members to be effected in event.
        List<String> effectedMemberIdList = new ArrayList<String>();		
		Map originalMemberMap = new HashMap();
		Iterator originalMemberItr = originalMemberList.iterator();
		while(originalMemberItr.hasNext()) {
			MemberDeptMember originalMember = (MemberDeptMember)originalMemberItr.next();
			originalMemberMap.put(originalMember.getMemberId(), originalMember);
            // Every original memberId is reported as affected, whether its row is later kept or
            // deleted.
            effectedMemberIdList.add(originalMember.getMemberId());
		}
		Iterator newMemberItr = newMemberList.iterator();
		while(newMemberItr.hasNext()) {
			MemberDeptMember newMember = (MemberDeptMember)newMemberItr.next();
			// A match uses memberId alone, so a kept row keeps its old dept and role values.
			// Removing the key also means a second new entry with the same memberId finds no match
			// and is added.
			if(originalMemberMap.get(newMember.getMemberId()) != null) {
				// Removed the original members that appear in the new member list
				newMemberItr.remove();
				originalMemberMap.remove(newMember.getMemberId());
			}
            // Matched ids are recorded again here, so a kept member appears twice in the event
            // list.
            effectedMemberIdList.add(newMember.getMemberId());
		}								
		// Delete the remnant original members
		Iterator remnantMemberItr = originalMemberMap.values().iterator();
		while(remnantMemberItr.hasNext()) {
			MemberDeptMember remnantMember = (MemberDeptMember)remnantMemberItr.next();
			// Deletion goes by the row id, not by the memberId used for matching.
			deleteMemberDeptMember(remnantMember.getMdmId());
		}
		// Add the new member list to dept		
		Iterator newListItr = newMemberList.iterator();
		while(newListItr.hasNext()) {
			MemberDeptMember newMember = (MemberDeptMember)newListItr.next();
			// Dept and role are set on every added entry; the role is null when called from the
			// dept-level methods.
			newMember.setMemberDept(dept);
			newMember.setMemberDeptRole(deptRole);
			addMemberDeptMember(newMember);			
		}
        
        // Handling Dept/DeptRole Member Update Event
        MemberDeptMemberUpdateEvent event = new MemberDeptMemberUpdateEvent();
        event.setDeptMemberIdList(effectedMemberIdList);
        // One event is sent per call, after all deletes and adds, even when nothing changed; with
        // both lists empty its id list is empty.
        deptMemberEventFacade.processMemberDeptMemberEvent(event);
	}
}
