/*
 * Keeps the department tree consistent while departments are added, saved, moved and deleted. Each
 * dept stores position fields derived from its parent: a path of ancestor ids, deptIndexPath,
 * depth and a leaf flag. addObject and saveObject recompute these fields, and saveObject recurses
 * into children so a whole subtree follows a move. Deletion refuses depts that have children,
 * removes the dept's roles and member links through DAOs fetched from CdpContext, then
 * re-evaluates the parent's leaf flag. A dept given no parent is attached under the dept stored
 * with id "member_dept_root_id".
 */
package com.jaltetix.cdp.member.dao.impl;

import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.dao.bean.QueryBean;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.dao.MemberDeptDAO;
import com.jaltetix.cdp.member.dao.MemberDeptMemberDAO;
import com.jaltetix.cdp.member.dao.MemberDeptRoleDAO;
import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.model.MemberDeptMember;
import com.jaltetix.cdp.service.exception.DuplicatedEntityException;
import com.jaltetix.cdp.service.exception.EntityAlreadyInUseException;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;
import com.jaltetix.cdp.service.exception.InvalidParentException;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * MemberDept DAO implementation
 *
 */
public class MemberDeptDAOImpl extends BaseDAOWebappImpl implements MemberDeptDAO {
	public void addObject(Object obj) throws Exception {
		MemberDept dept = (MemberDept) obj;
		
		if(dept.getParentDept() == null){
			MemberDept rootDept = (MemberDept) findById(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, "member_dept_root_id");
			dept.setParentDept(rootDept);
		}
		
		MemberDept parentDept = dept.getParentDept();

		// Names must be unique among siblings. Any stored dept with the same name and parent
		// aborts the insert before anything is written. A null name skips the check.
		if(dept.getName() != null){
			MemberDept duplicatedDept = (MemberDept) CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS.newInstance();
			duplicatedDept.setName(dept.getName());
			duplicatedDept.setParentDept(parentDept);		
			if(super.getCount(duplicatedDept) > 0) throw new DuplicatedEntityException(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, new String[]{dept.getName()});
		}
		
		if(dept.getCreateDate() == null) dept.setCreateDate(getCurrentDate());
		// Worked example: a parent with path "/R/", id "A", deptIndexPath "/001" and depth 1, plus
		// a child index defaulted to "000", gives the child path "/R/A/", deptIndexPath "/001/000"
		// and depth 2.
		if(dept.getDeptIndex() == null) dept.setDeptIndex("000");
		dept.setDeptIndexPath(parentDept.getDeptIndexPath() + "/" + dept.getDeptIndex());
		dept.setDepth(parentDept.getDepth() + 1);
		dept.setLastModifyDate(dept.getCreateDate());
		// A new dept has no children yet, so it always starts as a leaf. Priority defaults to 50
		// and type to "CUS".
		dept.setLeafNodeFlag("Y");
		dept.setPath(parentDept.getPath() + parentDept.getDeptId() + "/");
		if(dept.getPriority() == null) dept.setPriority(50);
		if(dept.getType() == null) dept.setType("CUS");
				
		super.addObject(obj);				

		// the parent now has a child, so it is no longer a leaf
		if(parentDept.getLeafNodeFlag().equals("Y")){
			// The parent is reloaded by id and saved through this class's saveObject, which also
			// derives the flag again from a count of children.
			parentDept = (MemberDept) findById(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, dept.getParentDept().getDeptId());
			parentDept.setLeafNodeFlag("N");
			
			saveObject(parentDept);
		}				
	}
	
	/**
	 * The stored copy must exist. Only depts with depth above 0 get their parent, path and depth
	 * recomputed, so a depth-0 dept keeps its position fields as stored.
	 */
	public void saveObject(Object obj) throws Exception {
		MemberDept dept = (MemberDept) obj;

		MemberDept originalDept = (MemberDept) findById(obj.getClass(), dept.getDeptId());
		if(originalDept == null) throw new EntityNotFoundException(obj.getClass(), dept.getDeptId());

		if(originalDept.getDepth() > 0){
			if(dept.getParentDept() == null){
				MemberDept rootDept = (MemberDept) findById(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, "member_dept_root_id");
				dept.setParentDept(rootDept);
			}
			
			MemberDept parentDept = dept.getParentDept();
	
			if(dept.getName() != null){
				MemberDept duplicatedDept = (MemberDept) CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS.newInstance();
				duplicatedDept.setName(dept.getName());
				duplicatedDept.setParentDept(parentDept);		
				
				// Unlike addObject, a same-named sibling is allowed when it is this dept itself,
				// so saving without renaming does not fail.
				duplicatedDept = (MemberDept) super.find(duplicatedDept);
				if(duplicatedDept != null && !duplicatedDept.getDeptId().equals(dept.getDeptId())) throw new DuplicatedEntityException(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, new String[]{dept.getName()});	
			}
	
			// a dept cannot be moved under itself or one of its own descendants
			if(isParentOrAncestor(dept.getDeptId(), parentDept.getPath(), parentDept.getDeptId())) throw new InvalidParentException(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, dept.getDeptId(), parentDept.getDeptId());		
	
			// Recomputing from the possibly new parent is what makes a move take effect on this
			// dept's own position.
			dept.setDeptIndexPath(parentDept.getDeptIndexPath() + "/" + dept.getDeptIndex());
			dept.setPath(parentDept.getPath() + parentDept.getDeptId() + "/");
			dept.setDepth(parentDept.getDepth() + 1);
										
			// Each child is pointed back at this updated dept and saved recursively, so every
			// descendant's path, deptIndexPath and depth follow a move, one level per call.
			List childDeptList = getChildDepts(dept.getDeptId());
			for(int i = 0; i < childDeptList.size(); i++){
				MemberDept childDept = (MemberDept) childDeptList.get(i);
				childDept.setParentDept(dept);
				saveObject(childDept);
			}
		}		
		
		// The leaf flag is derived by counting the children of the stored copy. Any flag set by
		// the caller is overwritten.
		MemberDept queryDept = (MemberDept) CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS.newInstance();
		queryDept.setParentDept(originalDept);
		if(getCount(queryDept) > 0){
			dept.setLeafNodeFlag("N");
		}else{
			dept.setLeafNodeFlag("Y");
		}

		super.saveObject(obj);
	}
	
	/* (non-Javadoc)
	 * @see com.jaltetix.cdp.member.dao.MemberDeptDAO#getChildDepts(java.lang.String)
	 */
	public List getChildDepts(String deptId) throws Exception{
		MemberDept parentDept = (MemberDept) findById(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, deptId);
		if(parentDept == null) throw new EntityNotFoundException(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, deptId);

		MemberDept dept = (MemberDept) CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS.newInstance();
		dept.setParentDept(parentDept);
		
		// Children come back ordered by deptIndex, then name.
		QueryBean queryBean = new QueryBean();
		queryBean.setSortColumnNames(new String[]{"deptIndex","name"});
		return getList(dept, queryBean);
	}
	
	/**
	 * The order matters. The child check runs first, so nothing is removed for a dept that still
	 * has children. Roles and member links are deleted before the dept row itself. The id is cast
	 * to String throughout.
	 */
	public void deleteById(Class entityClass, final Serializable id) throws Exception {
		MemberDept originalDept = (MemberDept) findById(MemberDept.class, id);
		if(originalDept == null) throw new EntityNotFoundException(MemberDept.class, (String)id);
		
		if(getChildDepts((String)id).size() > 0){
			throw new EntityAlreadyInUseException(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, (String) id);
		}
		
		// Related DAOs are looked up by bean name in CdpContext at call time, not held as fields.
		MemberDeptRoleDAO roleDAO = (MemberDeptRoleDAO) CdpContext.getBean("cdpMemberDeptRoleDAO");
		List deptRoleList = roleDAO.getRolesByDept((String) id);
		if(!deptRoleList.isEmpty()) roleDAO.deleteAll(deptRoleList);
		
		MemberDeptMemberDAO memberDAO = (MemberDeptMemberDAO) CdpContext.getBean("cdpMemberDeptMemberDAO");
		List<MemberDeptMember> memberList = memberDAO.getMembersByDept((String) id);
		if(!memberList.isEmpty()) memberDAO.deleteAll(memberList);
		
		super.deleteById(entityClass, id);
		// the parent becomes a leaf when this was its only child
		MemberDept queryDept = (MemberDept) CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS.newInstance();
		queryDept.setParentDept(originalDept.getParentDept());
		if(getCount(queryDept) == 0){
			// With no siblings left, the parent is reloaded and saved through saveObject, whose
			// child count also yields "Y".
			MemberDept parentDept = (MemberDept) findById(MemberDept.class, originalDept.getParentDept().getDeptId());
			parentDept.setLeafNodeFlag("Y");
			saveObject(parentDept);
		}
		
	}
	
	/**
	 * Each element goes through deleteObject and deleteById with their checks. A dept that still
	 * has children stops the loop with an exception after earlier elements are already deleted.
	 */
	public void deleteAll(Collection col) throws Exception {
		Iterator itr = col.iterator();
		while(itr.hasNext()){
			deleteObject(itr.next());
		}
	}
		
	public void deleteObject(Object obj) throws Exception {
		MemberDept dept = (MemberDept) obj;
		// Without an id, the dept is resolved through find using the object as template. If
		// nothing matches, deleteById receives a null id.
		if(dept.getDeptId() == null){
			MemberDept originalDept = (MemberDept) find(dept);
			if(originalDept != null) dept = originalDept;
		}
		
		deleteById(MemberDept.class, dept.getDeptId());
	}
}
