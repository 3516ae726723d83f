/*
 * Manages group roles: lookups by group, insert with defaults, update and delete. Insert and
 * update keep role names unique within one group by querying a template that holds only group and
 * name. Deleting a role, singly or in bulk, first fetches the cdpMemberGroupMemberDAO bean and
 * removes every group member holding it. The base class then removes the role, and
 * MemberGroupDAOImpl relies on deleteAll to clear a group's roles before deleting the group.
 */
package com.jaltetix.cdp.member.dao.impl;

import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.dao.MemberGroupMemberDAO;
import com.jaltetix.cdp.member.dao.MemberGroupRoleDAO;
import com.jaltetix.cdp.member.model.MemberGroup;
import com.jaltetix.cdp.member.model.MemberGroupRole;
import com.jaltetix.cdp.service.exception.DuplicatedEntityException;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;
import com.jaltetix.cdp.web.util.PagerBean;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class MemberGroupRoleDAOImpl extends BaseDAOWebappImpl implements
        MemberGroupRoleDAO {

    @Override
    public void addObject(Object obj) throws Exception {
        MemberGroupRole role = (MemberGroupRole) obj;
        MemberGroupRole duplicatedRole = null;
        // A null name skips the check; otherwise any stored role in the same group with that name
        // throws DuplicatedEntityException.
        if (role.getName() != null) {
            duplicatedRole = (MemberGroupRole) CdpMemberConst.MEMBER_GROUP_ROLE_INSTANCE_CLASS.newInstance();
            duplicatedRole.setMemberGroup(role.getMemberGroup());
            duplicatedRole.setName(role.getName());
            if (super.getCount(duplicatedRole) > 0) {
                throw new DuplicatedEntityException(
                        CdpMemberConst.MEMBER_GROUP_ROLE_INSTANCE_CLASS, new String[]{role.getName()});
            }
        }

        // Null fields get defaults (create date now, leader flag "N", priority 50, type "CUS");
        // supplied values stay.
        if (role.getCreateDate() == null) {
            role.setCreateDate(getCurrentDate());
        }

        if (role.getIsLeader() == null) {
            role.setIsLeader("N");
        }
        // Set after the create-date default, so a new role's last-modify and create dates are
        // equal.
        role.setLastModifyDate(role.getCreateDate());

        if (role.getPriority() == null) {
            role.setPriority(50);
        }

        if (role.getType() == null) {
            role.setType("CUS");
        }

        super.addObject(obj);
    }

    /**
     * get all the roles of a group
     * 
     * @param groupId
     *            group id
     * @return MemberGroupRole type list
     * @exception Exception
     */
    public List getRolesByGroup(String groupId) throws Exception {
        MemberGroup group = (MemberGroup) super.findById(
                CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS, groupId);
        // An unknown group fails instead of yielding an empty list.
        if (group == null) {
            throw new EntityNotFoundException(CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS, groupId);
        }

        MemberGroupRole queryRole = (MemberGroupRole) CdpMemberConst.MEMBER_GROUP_ROLE_INSTANCE_CLASS.newInstance();
        queryRole.setMemberGroup(group);

        return getObjects(queryRole);
    }

    /**
     * get all the default roles of a group
     * 
     * @param groupId
     *            group id
     * @return MemberGroupRole type list
     * @exception Exception
     */
    public List getDefaultRolesByGroup(String groupId) throws Exception {
        MemberGroup group = (MemberGroup) super.findById(
                CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS, groupId);
        if (group == null) {
            throw new EntityNotFoundException(CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS, groupId);
        }

        // Same template as getRolesByGroup, but it also sets type "DEF", so roles given the "CUS"
        // default by addObject do not match.
        MemberGroupRole queryRole = (MemberGroupRole) CdpMemberConst.MEMBER_GROUP_ROLE_INSTANCE_CLASS.newInstance();
        queryRole.setMemberGroup(group);
        queryRole.setType("DEF");

        return getObjects(queryRole);
    }

    @Override
    public void deleteAll(Collection col) throws Exception {
        MemberGroupMemberDAO memberDAO = (MemberGroupMemberDAO) CdpContext.getBean("cdpMemberGroupMemberDAO");

        MemberGroupRole role = null;
        Iterator roleItr = col.iterator();
        while (roleItr.hasNext()) {
            // For each role, all holders are fetched with PagerBean(-1) and deleted, so no member
            // link still names a role when super.deleteAll removes the collection.
            role = (MemberGroupRole) roleItr.next();

            // delete all members holding this role
            List memberList = memberDAO.getMembersByGroupRole(role.getRoleId(),
                    new PagerBean(-1)).getResultList();
            if (memberList.size() > 0) {
                memberDAO.deleteAll(memberList);
            }
        }

        super.deleteAll(col);
    }

    @Override
    public void deleteById(Class entityClass, Serializable id) throws Exception {
        // The id is cast to String and treated as a role id; its holders are deleted first, then
        // super.deleteById removes the role.
        MemberGroupMemberDAO memberDAO = (MemberGroupMemberDAO) CdpContext.getBean("cdpMemberGroupMemberDAO");

        // delete all members holding this role
        List memberList = memberDAO.getMembersByGroupRole((String) id,
                new PagerBean(-1)).getResultList();
        if (memberList.size() > 0) {
            memberDAO.deleteAll(memberList);
        }

        super.deleteById(entityClass, id);
    }

    @Override
    public void saveObject(Object obj) throws Exception {
        MemberGroupRole role = (MemberGroupRole) obj;
        MemberGroupRole duplicatedRole = null;
        if (role.getName() != null) {
            duplicatedRole = (MemberGroupRole) CdpMemberConst.MEMBER_GROUP_ROLE_INSTANCE_CLASS.newInstance();
            duplicatedRole.setMemberGroup(role.getMemberGroup());
            duplicatedRole.setName(role.getName());
            duplicatedRole = (MemberGroupRole) super.find(duplicatedRole);
            // The found role is a conflict only when its id differs from the saved role's id, so
            // saving a role under its own name succeeds. Unlike addObject, this path sets no dates
            // or defaults.
            if (duplicatedRole != null
                    && !duplicatedRole.getRoleId().equals(role.getRoleId())) {
                throw new DuplicatedEntityException(
                        CdpMemberConst.MEMBER_GROUP_ROLE_INSTANCE_CLASS, new String[]{role.getName()});
            }
        }

        super.saveObject(obj);
    }

}
