/*
 * Manages member groups, their roles, their membership rows and the permissions granted to groups
 * and roles, delegating storage to three DAOs and permission work to helpers inherited from
 * BaseMemberManagerImpl. The bean-based add and save methods write the group or role first, then
 * reconcile its member rows in processMemberGroupMember, then store its permission list.
 * addMemberGroupMember with a group id instead copies one member into a row for each default role
 * of the group. Unlike the dept manager, reconciliation here sends no event.
 */
package com.jaltetix.cdp.member.service.impl;

import com.jaltetix.cdp.auth.model.AuthFuncPermission;
import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.bean.MemberGroupBean;
import com.jaltetix.cdp.member.bean.MemberGroupRoleBean;
import com.jaltetix.cdp.member.dao.MemberGroupDAO;
import com.jaltetix.cdp.member.dao.MemberGroupMemberDAO;
import com.jaltetix.cdp.member.dao.MemberGroupRoleDAO;
import com.jaltetix.cdp.member.model.MemberGroup;
import com.jaltetix.cdp.member.model.MemberGroupMember;
import com.jaltetix.cdp.member.model.MemberGroupRole;
import com.jaltetix.cdp.member.service.MemberGroupManager;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;

/**
 * This class serves as service manager implmentation for <tt>MemberGroup</tt>. 
 * Each is consists of a set of <tt>MemberGroupRole</tt> and lots of members.
 */
public class MemberGroupManagerImpl extends BaseMemberManagerImpl implements MemberGroupManager {

	protected MemberGroupDAO groupDAO;
	
	protected MemberGroupMemberDAO groupMemberDAO;
	
	protected MemberGroupRoleDAO groupRoleDAO;
	
    public void setMemberGroupDAO(MemberGroupDAO dao) {
        this.groupDAO = dao;
    }

    public void setMemberGroupMemberDAO(MemberGroupMemberDAO dao) {
        this.groupMemberDAO = dao;
    }
    
    public void setMemberGroupRoleDAO(MemberGroupRoleDAO dao) {
    	this.groupRoleDAO = dao;
    }
    
	public void addMemberGroup(MemberGroup group) throws Exception {
        groupDAO.addObject(group);
    }

    public void addMemberGroupMember(MemberGroupMember member) throws Exception {
    	groupMemberDAO.addObject(member);
    }
          
    public void saveMemberGroup(MemberGroup group) throws Exception {
    	groupDAO.saveObject(group);
    }
    
    public void addMemberGroupRole(MemberGroupRole role) throws Exception {
    	groupRoleDAO.addObject(role);
    }
    
    public void saveMemberGroupRole(MemberGroupRole role) throws Exception {
    	groupRoleDAO.saveObject(role);
    }
    
    /**
     * Reads the member's rows through the paged query built with PagerBean(-1), and returns each
     * row's role in that order, duplicates included.
     */
    public List getMemberGroupRolesByMember(String memberId) throws Exception {
    	List roleList = new ArrayList();
    	Iterator memberItr = groupMemberDAO.getMembersByMember(memberId, new PagerBean(-1)).getResultList().iterator();
        while(memberItr.hasNext()) {
        	MemberGroupMember member = (MemberGroupMember)memberItr.next();
        	roleList.add(member.getMemberGroupRole());
        }
        return roleList;
    }

    /**
     * Removes the permissions targeted at the group before deleting the group row by id.
     */
    public void deleteMemberGroup(String groupId) throws Exception {    	
		deleteAuthFuncPermissionsByTarget(groupId);
        groupDAO.deleteById(CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS, groupId);
    }

    public void deleteMemberGroupMember(String mgmId) throws Exception {
    	groupMemberDAO.deleteById(CdpMemberConst.MEMBER_GROUP_MEMBER_INSTANCE_CLASS, mgmId);
    }
    
    /**
     * Member rows of the role go first through one deleteAll, then the role's permissions, then
     * the role row itself.
     */
    public void deleteMemberGroupRole(String roleId) throws Exception {
		PagerBean pager = new PagerBean(-1);
		List memberList = groupMemberDAO.getMembersByGroupRole(roleId, pager).getResultList();
		groupMemberDAO.deleteAll(memberList);
		deleteAuthFuncPermissionsByTarget(roleId);
    	groupRoleDAO.deleteById(CdpMemberConst.MEMBER_GROUP_ROLE_INSTANCE_CLASS, roleId);
    }

    public void deleteMemberGroupMembersByMember(String memberId) throws Exception {
		groupMemberDAO.deleteMembersByMember(memberId);
    }

    public List getMemberGroupRolesByGroup(String groupId) throws Exception {
        return groupRoleDAO.getRolesByGroup(groupId);
    }
    
    public List getChildMemberGroups(String groupId) throws Exception {
        return groupDAO.getChildGroups(groupId);
    }

	public PagerBean getMemberGroups(MemberGroup group, PagerBean pager) {
		return getObjects(group, pager);
	}
	
	public PagerBean getMemberGroupRoles(MemberGroupRole role, PagerBean pager) {
		return getObjects(role, pager);
	}
		
	/**
	 * Looks the group up through the inherited findById rather than through groupDAO.
	 */
	public MemberGroup getMemberGroup(String groupId) {
		return (MemberGroup) findById(CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS, groupId);
	}

	public MemberGroupRole getMemberGroupRole(String roleId) {
		return (MemberGroupRole) findById(CdpMemberConst.MEMBER_GROUP_ROLE_INSTANCE_CLASS, roleId);
	}

	public void saveMemberGroupMember(MemberGroupMember member) throws Exception {
		groupMemberDAO.saveObject(member);
	}
    
	/**
	 * The group is stored first. Its members get a null role, and since the original list is
	 * empty, every bean member is added.
	 */
	public void addMemberGroup(MemberGroupBean groupBean) throws Exception {
		MemberGroup group = groupBean.getMemberGroup();
		addMemberGroup(group);
		processMemberGroupMember(group, null, new ArrayList(), groupBean.getMemberGroupMemberList());
		processAuthFuncPermissionList(groupBean.getAuthFuncPermissionList(), group.getGroupId(), group.getName(), AuthFuncPermission.TARGET_TYPE_GROUP);
	}

	public void addMemberGroupRole(MemberGroupRoleBean roleBean) throws Exception {
		MemberGroupRole role = roleBean.getMemberGroupRole();
		addMemberGroupRole(role);
		processMemberGroupMember(role.getMemberGroup(), role, new ArrayList(), roleBean.getMemberGroupMemberList());
		processAuthFuncPermissionList(roleBean.getAuthFuncPermissionList(), role.getRoleId(), role.getName(), AuthFuncPermission.TARGET_TYPE_GROUP_ROLE);
    }

	/**
	 * The group's current member rows are read after the save and used as the originals for
	 * reconciliation.
	 */
	public void saveMemberGroup(MemberGroupBean groupBean) throws Exception {
		MemberGroup group = groupBean.getMemberGroup();
		saveMemberGroup(group);						
	    List originalMemberList = groupMemberDAO.getMembersByGroup(group.getGroupId());
		processMemberGroupMember(group, null, originalMemberList, groupBean.getMemberGroupMemberList());
		processAuthFuncPermissionList(groupBean.getAuthFuncPermissionList(), group.getGroupId(), group.getName(), AuthFuncPermission.TARGET_TYPE_GROUP);
    }

	/**
	 * Role members are reconciled against the role's current rows and linked to both the role's
	 * group and the role; permissions use the group-role target type.
	 */
	public void saveMemberGroupRole(MemberGroupRoleBean roleBean) throws Exception {
		MemberGroupRole role = roleBean.getMemberGroupRole();
		saveMemberGroupRole(role);												
		List originalMemberList = groupMemberDAO.getMembersByGroupRole(role.getRoleId(), new PagerBean(-1)).getResultList();
		processMemberGroupMember(role.getMemberGroup(), role, originalMemberList, roleBean.getMemberGroupMemberList());
		processAuthFuncPermissionList(roleBean.getAuthFuncPermissionList(), role.getRoleId(), role.getName(), AuthFuncPermission.TARGET_TYPE_GROUP_ROLE);
    }
	
	/**
	 * Adds the member once per default role of the group. Each copy is a new instance of the
	 * configured member class, filled by Spring BeanUtils.copyProperties from the given member and
	 * then tied to the group and one default role. The passed member itself is never stored. With
	 * no default roles nothing is added; with two default roles, two rows are added. A missing
	 * group raises EntityNotFoundException before any write.
	 */
	public void addMemberGroupMember(String groupId, MemberGroupMember member) throws Exception {
		MemberGroup group = (MemberGroup)groupDAO.findById(CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS, groupId);
		if(group == null) {
			throw new EntityNotFoundException(CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS, groupId);
		}
    	Iterator defaultRoleItr = groupRoleDAO.getDefaultRolesByGroup(group.getGroupId()).iterator();
    	while(defaultRoleItr.hasNext()) {
    		MemberGroupRole role = (MemberGroupRole)defaultRoleItr.next();
			// Class.newInstance needs an accessible no-argument constructor; a new object per role
			// keeps each added row separate.
			MemberGroupMember roleMember = (MemberGroupMember)CdpMemberConst.MEMBER_GROUP_MEMBER_INSTANCE_CLASS.newInstance();
			BeanUtils.copyProperties(member, roleMember);
			roleMember.setMemberGroup(group);
			roleMember.setMemberGroupRole(role);
			groupMemberDAO.addObject(roleMember);
    	}
    }
	
	/**
	 * Same reconciliation as the dept version, but with no event. Originals matched by memberId
	 * are kept and removed from newMemberList, unmatched originals are deleted, and the remaining
	 * new entries are added with the given group and role. Example: originals A,B and new B,C
	 * delete A and add C. newMemberList is altered in place.
	 */
	protected void processMemberGroupMember(MemberGroup group, MemberGroupRole groupRole, List<MemberGroupMember> originalMemberList,
			List<MemberGroupMember> newMemberList) throws Exception {
		Map originalMemberMap = new HashMap();
		Iterator originalMemberItr = originalMemberList.iterator();
		while(originalMemberItr.hasNext()) {
			MemberGroupMember originalMember = (MemberGroupMember)originalMemberItr.next();
			originalMemberMap.put(originalMember.getMemberId(), originalMember);
		}
		Iterator newMemberItr = newMemberList.iterator();
		while(newMemberItr.hasNext()) {
			MemberGroupMember newMember = (MemberGroupMember)newMemberItr.next();
			// A match uses memberId alone, so a kept row keeps its old group and role values.
			if(originalMemberMap.get(newMember.getMemberId()) != null) {
				// Removed the original members that appear in the new member list
				newMemberItr.remove();
				originalMemberMap.remove(newMember.getMemberId());
			}
		}								
		// Delete the remnant original members
		Iterator remnantMemberItr = originalMemberMap.values().iterator();
		while(remnantMemberItr.hasNext()) {
			MemberGroupMember remnantMember = (MemberGroupMember)remnantMemberItr.next();
			// Deletion goes by the row's mgmId, not by the memberId used for matching.
			deleteMemberGroupMember(remnantMember.getMgmId());
		}
		// Add the new member list to group		
		Iterator newListItr = newMemberList.iterator();
		while(newListItr.hasNext()) {
			MemberGroupMember newMember = (MemberGroupMember)newListItr.next();
			// The role is null when called from the group-level methods, so those rows belong to
			// the group without a role.
			newMember.setMemberGroup(group);
			newMember.setMemberGroupRole(groupRole);
			addMemberGroupMember(newMember);
		}	
	}
	
    public PagerBean getMemberGroupMembersByGroup(String groupId, PagerBean pager) throws Exception {
        return groupMemberDAO.getMembersByGroup(groupId, pager);
    }


	/**
	 * Pass-through to the DAO's paged lookup; the pager is returned with the results.
	 */
	public PagerBean getMemberGroupMembersByMember(String memberId, PagerBean pager) throws Exception {
        return groupMemberDAO.getMembersByMember(memberId, pager);
	}
	public PagerBean getMemberGroupMembersByGroupRole(String roleId, PagerBean pager) throws Exception {
        return groupMemberDAO.getMembersByGroupRole(roleId, pager);
	}
}
