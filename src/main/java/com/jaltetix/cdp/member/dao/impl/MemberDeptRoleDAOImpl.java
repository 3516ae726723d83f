/*
 * Manages department roles on top of the generic base DAO: lookup by department, insert with
 * defaults, update and delete. addObject and saveObject both reject a name already used by another
 * role of the same department, which they check with a query template holding only department and
 * name. Both delete paths first fetch the cdpMemberDeptMemberDAO bean and remove every department
 * member holding the role. Only then does the base class remove the role itself, so member rows
 * are gone before their role.
 */
package com.jaltetix.cdp.member.dao.impl;

import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.dao.impl.BaseDAOWebappImpl;
import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.dao.MemberDeptMemberDAO;
import com.jaltetix.cdp.member.dao.MemberDeptRoleDAO;
import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.model.MemberDeptRole;
import com.jaltetix.cdp.service.exception.DuplicatedEntityException;
import com.jaltetix.cdp.service.exception.EntityNotFoundException;
import com.jaltetix.cdp.web.util.PagerBean;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class MemberDeptRoleDAOImpl extends BaseDAOWebappImpl implements
		MemberDeptRoleDAO {

    /**
     * get all the roles of a deptment
     * @param deptId deptment id
     * @return MemberDeptRole type list
     * @exception Exception
     */
    public List getRolesByDept(String deptId) throws Exception {
        // An unknown department id fails with EntityNotFoundException rather than returning an
        // empty list.
        MemberDept dept = (MemberDept) super.findById(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, deptId);
        if (dept == null) {
            throw new EntityNotFoundException(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, deptId);
        }
        
        // A fresh instance of the configured role class serves as the query template; only its
        // department is set, so the lookup is limited to that department.
        MemberDeptRole role = (MemberDeptRole) CdpMemberConst.MEMBER_DEPT_ROLE_INSTANCE_CLASS.newInstance();
        role.setMemberDept(dept);
        
        return getObjects(role);
    }

	@Override
	public void addObject(Object obj) throws Exception {
        MemberDeptRole role = (MemberDeptRole) obj;
        MemberDeptRole duplicatedRole = null;
	    // A null name skips the duplicate check entirely; otherwise any stored row with the same
	    // department and name causes a DuplicatedEntityException.
	    if (role.getName() != null) {
		    duplicatedRole = (MemberDeptRole) CdpMemberConst.MEMBER_DEPT_ROLE_INSTANCE_CLASS.newInstance();
		    duplicatedRole.setMemberDept(role.getMemberDept());
		    duplicatedRole.setName(role.getName());
			if (super.getCount(duplicatedRole) > 0) {
				throw new DuplicatedEntityException(CdpMemberConst.MEMBER_DEPT_ROLE_INSTANCE_CLASS, new String[]{role.getName()});
			}
		}

		// Defaults fill only null fields (create date now, manager flag "N", priority 50, type
		// "CUS"); values the caller supplied are kept.
		if (role.getCreateDate() == null) {
		    role.setCreateDate(getCurrentDate());
		}
		
		if (role.getIsManager() == null) {
		    role.setIsManager("N");
		}
		// Runs after the create-date default, so a new role's last-modify date always equals its
		// create date.
		role.setLastModifyDate(role.getCreateDate());
		
		if (role.getPriority() == null) {
		    role.setPriority(50);
		}
		
		if (role.getType() == null) {
		    role.setType("CUS");
		}

		super.addObject(obj);
	}

	@Override
	public void deleteAll(Collection col) throws Exception {
	    MemberDeptMemberDAO memberDAO = (MemberDeptMemberDAO) CdpContext.getBean("cdpMemberDeptMemberDAO");
	    
		MemberDeptRole role = null;
		Iterator roleItr = col.iterator();
		while (roleItr.hasNext()) {
			role = (MemberDeptRole) roleItr.next();
			
			// delete all members holding this role
		    List memberList = memberDAO.getMembersByDeptRole(role.getRoleId(), new PagerBean(-1)).getResultList();
		    // Each role's holders are fetched with new PagerBean(-1) and deleted one role at a
		    // time, before the base class deletes the whole collection at the end.
		    if (memberList.size() > 0) {
		        memberDAO.deleteAll(memberList);
		    }
		}
		
		super.deleteAll(col);
	}

	@Override
	public void deleteById(Class entityClass, Serializable id) throws Exception {
	    MemberDeptMemberDAO memberDAO = (MemberDeptMemberDAO) CdpContext.getBean("cdpMemberDeptMemberDAO");
	    
	    // delete all members holding this role
        List memberList = memberDAO.getMembersByDeptRole((String) id, new PagerBean(-1)).getResultList();
        // The id is cast to String and used as a role id; members holding it are removed before
        // super.deleteById removes the role.
        if (memberList.size() > 0) {
            memberDAO.deleteAll(memberList);
        }
	    
		super.deleteById(entityClass, id);
	}

	@Override
	public void saveObject(Object obj) throws Exception {
        MemberDeptRole role = (MemberDeptRole) obj;
        MemberDeptRole duplicatedRole = null;
	    if (role.getName() != null) {
		    duplicatedRole = (MemberDeptRole) CdpMemberConst.MEMBER_DEPT_ROLE_INSTANCE_CLASS.newInstance();
		    duplicatedRole.setMemberDept(role.getMemberDept());
		    duplicatedRole.setName(role.getName());
			duplicatedRole = (MemberDeptRole) super.find(duplicatedRole);
			// A match with the same role id is the role being saved, so keeping its own name is
			// allowed; only a different role with that name throws.
			if (duplicatedRole != null && !duplicatedRole.getRoleId().equals(role.getRoleId())) {
				throw new DuplicatedEntityException(CdpMemberConst.MEMBER_DEPT_ROLE_INSTANCE_CLASS, new String[]{role.getName()});
			}
		}

		// The last-modify date is refreshed on every save, while the create date is left as given.
		role.setLastModifyDate(getCurrentDate());

		super.saveObject(obj);
	}

}
