/*
 * Reads and writes links between members and groups, each of which may be tied to a group role.
 * Lookups by role, member or group build a query template of the configured link class with one
 * field set and pass it to the base getObjects, paged when a PagerBean is given. Role and group
 * lookups first load the referenced entity and throw when it is missing; the member-id lookup does
 * no such check.
 */
package com.jaltetix.cdp.member.dao.impl;

import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.dao.MemberGroupMemberDAO;
import com.jaltetix.cdp.member.exception.MemberGroupNotFoundException;
import com.jaltetix.cdp.member.model.MemberGroup;
import com.jaltetix.cdp.member.model.MemberGroupMember;
import com.jaltetix.cdp.member.model.MemberGroupRole;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;
import com.jaltetix.cdp.web.util.PagerBean;

import java.util.List;

public class MemberGroupMemberDAOImpl extends BaseDAOWebappImpl implements
		MemberGroupMemberDAO {

	@Override
	public void addObject(Object obj) throws Exception {

		MemberGroupMember member = (MemberGroupMember) obj;
		// Only a null create date is filled in; a given date is kept.
		if (member.getCreateDate() == null) {
			member.setCreateDate(getCurrentDate());
		}
		
		super.addObject(obj);
		
	}

    /**
     * get members holding a group role
     */
    public PagerBean getMembersByGroupRole(String roleId, PagerBean pager) throws Exception {
        // An unknown role id raises EntityNotFoundException; the group role DAO calls this with
        // new PagerBean(-1) before deleting a role.
        MemberGroupRole role = (MemberGroupRole) super.findById(
                CdpMemberConst.MEMBER_GROUP_ROLE_INSTANCE_CLASS, roleId);
        if (role == null) {
            throw new EntityNotFoundException(CdpMemberConst.MEMBER_GROUP_ROLE_INSTANCE_CLASS, roleId);
        }
        
        MemberGroupMember queryMember = (MemberGroupMember) CdpMemberConst.MEMBER_GROUP_MEMBER_INSTANCE_CLASS.newInstance();
        queryMember.setMemberGroupRole(role);
        
        return getObjects(queryMember, pager);
    }
    
    /**
     * get groups which this member join
     */
    public PagerBean getMembersByMember(String memberId, PagerBean pager) throws Exception {
        MemberGroupMember queryMember = (MemberGroupMember) CdpMemberConst.MEMBER_GROUP_MEMBER_INSTANCE_CLASS.newInstance();
        queryMember.setMemberId(memberId);
        
        return getObjects(queryMember, pager);
    }
    
    /**
     * delete member from all groups
     */
    public void deleteMembersByMember(String memberId) throws Exception {
        // Fetches the links through getMembersByMember with PagerBean(-1) and passes the result
        // list to the base deleteAll.
        List memberList = getMembersByMember(memberId, new PagerBean(-1)).getResultList();
        deleteAll(memberList);
    }

    /**
     * get all members inside a group
     */
    public List getMembersByGroup(String groupId)throws Exception{
    	// Unlike the role lookup, a missing group raises MemberGroupNotFoundException;
    	// MemberGroupDAOImpl.deleteById calls this variant to clear a group's members.
    	MemberGroup group =(MemberGroup)super.findById(CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS, groupId);
		if(group == null)
			throw new MemberGroupNotFoundException(groupId);
		else {
			MemberGroupMember query = (MemberGroupMember) CdpMemberConst.MEMBER_GROUP_MEMBER_INSTANCE_CLASS.newInstance();
			query.setMemberGroup(group);
			return getObjects(query);
		}
	
    }

	public PagerBean getMembersByGroup(String groupId, PagerBean pager)
			throws Exception {
		
		// Same check and template as the list variant, but the results come back through the
		// pager.
		MemberGroup group = (MemberGroup) super.findById(
				CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS, groupId);
		if(group == null)
			throw new MemberGroupNotFoundException(groupId);
		else{
			MemberGroupMember query = (MemberGroupMember) CdpMemberConst.MEMBER_GROUP_MEMBER_INSTANCE_CLASS.newInstance();
			query.setMemberGroup(group);
			return getObjects(query, pager);
		}
	}
}
