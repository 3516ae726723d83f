/*
 * Keeps member groups as a tree in which each row stores derived position data: depth, a
 * slash-separated path of ancestor ids, a path of group indexes and a leaf flag. addObject and
 * saveObject compute these from the parent group, falling back to the group with id
 * "member_group_root_id" when no parent is set. Both also require names to be unique among
 * siblings. saveObject recurses into each direct child, so a moved subtree gets new paths and
 * depths. Deletion refuses groups with children and removes the group's roles and members through
 * DAO beans from CdpContext. It then marks the parent as a leaf again when no siblings remain.
 */
package com.jaltetix.cdp.member.dao.impl;

import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.dao.MemberGroupDAO;
import com.jaltetix.cdp.member.dao.MemberGroupMemberDAO;
import com.jaltetix.cdp.member.dao.MemberGroupRoleDAO;
import com.jaltetix.cdp.member.model.MemberGroup;
import com.jaltetix.cdp.member.model.MemberGroupMember;
import com.jaltetix.cdp.service.exception.DuplicatedEntityException;
import com.jaltetix.cdp.service.exception.EntityAlreadyInUseException;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;
import com.jaltetix.cdp.service.exception.InvalidParentException;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class MemberGroupDAOImpl extends BaseDAOWebappImpl implements
		MemberGroupDAO {

	/**
	 * get the direct child groups of a group
	 */
	public List getChildGroups(String groupId) throws Exception {
		// An unknown id fails with EntityNotFoundException; the template carries only the parent,
		// so only direct children match, not deeper descendants.
		MemberGroup parentGroup = (MemberGroup) findById(
		        CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS, groupId);
		if (parentGroup == null) {
			throw new EntityNotFoundException(CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS, groupId);
		}
        
		MemberGroup queryGroup = (MemberGroup) CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS.newInstance();
		queryGroup.setParentGroup(parentGroup);
		
		return getObjects(queryGroup);
	}

	@Override
	public void addObject(Object obj) throws Exception {
		MemberGroup group = (MemberGroup) obj;
		MemberGroup duplicatedGroup = null;
		
        // A null parent becomes the root group, whose id is fixed. Every later step reads
        // parentGroup, so this fallback must come first.
        if (group.getParentGroup() == null) {
            // set root account group as default parent group
            MemberGroup rootGroup = (MemberGroup) findById(
                    CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS,
                    "member_group_root_id");
            group.setParentGroup(rootGroup);
        }
		
		MemberGroup parentGroup = group.getParentGroup();
		
		// Names need to be unique only under one parent: the same name under a different parent
		// passes the count check.
		if (group.getName() != null) {
			duplicatedGroup = (MemberGroup) CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS.newInstance();
			duplicatedGroup.setName(group.getName());
			duplicatedGroup.setParentGroup(parentGroup);
			
			if (super.getCount(duplicatedGroup) > 0) {
				throw new DuplicatedEntityException(CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS, new String[]{group.getName()});
			}
		}
		
		if (group.getCreateDate() == null) {
			group.setCreateDate(getCurrentDate());
		}
		
		// by default, depth is 1 lower than its parent group's depth
		group.setDepth(parentGroup.getDepth() + 1);
		
		// A null index defaults to "000" before it is appended to the parent's index path, e.g.
		// parent index path "0/1" gives "0/1/000".
		if (group.getGroupIndex() == null) {
		    group.setGroupIndex("000");
		}
		
		// a group's index list is like 0/1/0/1
		group.setGroupIndexPath(parentGroup.getGroupIndexPath() + "/" + group.getGroupIndex());
		
		// Copies the create date set just above, so both dates match on insert.
		group.setLastModifyDate(group.getCreateDate());
		
		// newly added group will always be leaf node
		group.setLeafNodeFlag("Y");
		
		// all parent group ids from top to down,
		// for example, /0/ or /0/1/4/5/
		group.setPath(parentGroup.getPath() + parentGroup.getGroupId() + "/");
		
		// Priority 50 and type "CUS" only replace null values.
		if (group.getPriority() == null) {
			group.setPriority(50);
		}
		
		if (group.getType() == null) {
			group.setType("CUS");
		}
                
		// The new row is stored before the parent is touched, so the parent's update below already
		// sees this group as a child.
		super.addObject(obj);
		
		// update the leaf_node_flag from parent group
		if (parentGroup.getLeafNodeFlag().equals("Y")) {
            // The parent is reloaded by id rather than reusing the in-memory object, then saved
            // with flag "N" through this class's saveObject. That call recomputes the parent's own
            // path and depth and walks its children, including the new group.
            parentGroup = (MemberGroup) findById(
                    CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS,
                    group.getParentGroup().getGroupId());
            parentGroup.setLeafNodeFlag("N");
            saveObject(parentGroup);
        }		
	}

	@Override
	public void deleteById(Class entityClass, Serializable id) throws Exception {
        // check whether exists
        MemberGroup originalGroup = (MemberGroup) findById(MemberGroup.class, id);
        // A missing group fails before anything is deleted.
        if (originalGroup == null) {
            throw new EntityNotFoundException(MemberGroup.class, (String) id);
        }

        // check whether there are child groups
        if (getChildGroups((String) id).size() > 0) {
            // Only groups with no direct children can be deleted, so a subtree has to be removed
            // from the leaves upward.
            throw new EntityAlreadyInUseException(
                    CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS, (String) id);
        }

		// Roles are removed first through MemberGroupRoleDAO.deleteAll, which itself deletes the
		// members holding each role; any remaining members of the group are then fetched and
		// deleted.
		MemberGroupRoleDAO roleDAO = (MemberGroupRoleDAO) CdpContext.getBean("cdpMemberGroupRoleDAO");
        List groupRoleList = roleDAO.getRolesByGroup((String) id);
        if (groupRoleList.size() > 0) {
            roleDAO.deleteAll(groupRoleList);
        }
		
		MemberGroupMemberDAO memberDAO = (MemberGroupMemberDAO) CdpContext.getBean("cdpMemberGroupMemberDAO");
		List<MemberGroupMember> memberList = memberDAO.getMembersByGroup((String) id);
		if (!memberList.isEmpty()) {
			memberDAO.deleteAll(memberList);
		}
		
		super.deleteById(entityClass, id);
        // After the row is gone, groups sharing the old parent are counted; zero means the parent
        // has become a leaf, so it is reloaded and saved with flag "Y".
        MemberGroup queryGroup = (MemberGroup) CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS.newInstance();
        queryGroup.setParentGroup(originalGroup.getParentGroup());
        if (getCount(queryGroup) == 0) { // no other account groups existed besides this one with same parent group
            MemberGroup parentGroup = (MemberGroup) findById(MemberGroup.class, originalGroup.getParentGroup().getGroupId());
            parentGroup.setLeafNodeFlag("Y");
            saveObject(parentGroup);
        }
		
		
	}

	@Override
	public void saveObject(Object obj) throws Exception {
		MemberGroup group = (MemberGroup) obj;
		MemberGroup duplicatedGroup = null;
        // A save requires an existing row; the stored copy supplies the old depth and is later
        // used to count the old children.
        MemberGroup originalGroup = (MemberGroup) findById(obj.getClass(), group.getGroupId());
        if (originalGroup == null) {
            throw new EntityNotFoundException(obj.getClass(), group.getGroupId());
        }
        
        // only <> root group can update its parent, name, group_index ...
        if (originalGroup.getDepth() > 0) { 
    		
    		// Only groups whose stored depth is above 0 get their parent, name and paths
    		// recomputed; a depth-0 group goes straight to its children and leaf flag.
    		if (group.getParentGroup() == null) {
                // set root account group as default parent group
                MemberGroup rootGroup = (MemberGroup) findById(
                        CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS,
                        "member_group_root_id");
                group.setParentGroup(rootGroup);
    		}
            
            // check uniqueness of group name
            MemberGroup parentGroup = group.getParentGroup();
    		if (group.getName() != null) {
    			duplicatedGroup = (MemberGroup) CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS.newInstance();
    			duplicatedGroup.setName(group.getName());
    			duplicatedGroup.setParentGroup(parentGroup);
    			// find returns the matching sibling; a hit is a conflict only when its group id
    			// differs, so keeping one's own name passes.
    			duplicatedGroup = (MemberGroup) super.find(duplicatedGroup);
    			
    			if (duplicatedGroup != null && !duplicatedGroup.getGroupId().equals(group.getGroupId())) {
    				throw new DuplicatedEntityException(CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS, new String[]{group.getName()});
    			}
    		}
            
            // Refuses a parent that is the group itself or lies beneath it, judged from the
            // parent's ancestor path and id, so the tree cannot form a cycle.
            if (isParentOrAncestor(group.getGroupId(), parentGroup.getPath(), parentGroup.getGroupId())) {
                throw new InvalidParentException(CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS, group.getGroupId(), parentGroup.getGroupId());
            }
            
            // Paths and depth are rebuilt from the parent even when the parent is unchanged. For
            // example, parent path "/0/" and parent id "4" give path "/0/4/" and a depth one more
            // than the parent's.
            group.setGroupIndexPath(parentGroup.getGroupIndexPath() + "/" + group.getGroupIndex());
            
    		group.setPath(parentGroup.getPath() + parentGroup.getGroupId() + "/");
            
    		group.setDepth(parentGroup.getDepth() + 1);
            
        }
		
        // reset children of this group with new path and depth
        List childGroupList = getChildGroups(group.getGroupId());
        MemberGroup childGroup = null;
        // Each direct child is given this group as its parent and saved through this method, which
        // rebuilds its path and depth and recurses further down, so a move refreshes the whole
        // subtree.
        for (int i = 0; i < childGroupList.size(); i++) {
            childGroup = (MemberGroup) childGroupList.get(i);
            childGroup.setParentGroup(group);
            saveObject(childGroup);
        }
        
        // set proper leaf node flag
        MemberGroup queryGroup = (MemberGroup) CdpMemberConst.MEMBER_GROUP_INSTANCE_CLASS.newInstance();
        // Children are counted under the stored original group, giving flag "N" when any exist and
        // "Y" otherwise.
        queryGroup.setParentGroup(originalGroup);
        if (getCount(queryGroup) > 0) {
            group.setLeafNodeFlag("N");
        } else {
            group.setLeafNodeFlag("Y");
        }
		
		super.saveObject(obj);
	}
    
    /**
     * delete each group of the collection one by one
     */    
    @Override
    public void deleteAll(Collection col) throws Exception {
        // Each element is deleted individually through deleteObject, so every group gets the child
        // check and the role and member cleanup of deleteById. A group that still has children
        // stops the loop with an exception after earlier elements are already deleted.
        Iterator itr = col.iterator();
        while(itr.hasNext()) {
            deleteObject(itr.next());
        }
    }

    public void deleteObject(Object obj) throws Exception {
        MemberGroup group = (MemberGroup) obj;
        // Without an id, the group is looked up by its other set fields; if none is found the id
        // stays null and is passed to deleteById as is.
        if (group.getGroupId() == null) {
            MemberGroup originalGroup = (MemberGroup) find(group);
            if (originalGroup != null) {
                group = originalGroup;
            }
        }
        deleteById(MemberGroup.class, group.getGroupId());
    }

}
