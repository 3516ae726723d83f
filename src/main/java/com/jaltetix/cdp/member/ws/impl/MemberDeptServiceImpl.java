/*
 * Exposes lookups of departments, department roles and department membership as a SOAP endpoint
 * backed by an injected MemberDeptManager. Membership queries work by example: a new instance of
 * the configured MemberDeptMember class gets either a department or a member id and is passed to
 * getObjects. Three of the four list methods print the stack trace of a failed query and return an
 * empty array. getMemberDeptRoles lets exceptions reach the caller.
 */
package com.jaltetix.cdp.member.ws.impl;

import com.jaltetix.cdp.member.CdpMemberConst;
import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.model.MemberDeptMember;
import com.jaltetix.cdp.member.model.MemberDeptRole;
import com.jaltetix.cdp.member.service.MemberDeptManager;
import com.jaltetix.cdp.member.ws.MemberDeptService;

import javax.jws.WebService;

@WebService(endpointInterface="com.jaltetix.cdp.member.ws.MemberDeptService")
public class MemberDeptServiceImpl implements MemberDeptService {
	
	private MemberDeptManager deptMgr;
	
	public void setMemberDeptManager(MemberDeptManager mgr) {
		deptMgr = mgr;
	}
	
	public MemberDept[] getMemberDepts(String parentId) {
		if (parentId == null) {
			// A null parent falls back to this fixed id, so a call with no parent lists that id's
			// children.
			parentId = "member_dept_root_id";
		}
		try {
			return (MemberDept[]) deptMgr.getChildMemberDepts(parentId).toArray(new MemberDept[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return new MemberDept[0];
	}
	
	public MemberDeptMember[] getMemberDeptMembers(String deptId) {
		// The department is resolved before the query and set on the template; an unknown id skips
		// the query and returns an empty array.
		MemberDept dept = (MemberDept) deptMgr.findById(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, deptId);
		if (dept != null) {
			try {
				MemberDeptMember queryMember = (MemberDeptMember) CdpMemberConst.MEMBER_DEPT_MEMBER_INSTANCE_CLASS.newInstance();
				queryMember.setMemberDept(dept);
				return (MemberDeptMember[]) deptMgr.getObjects(queryMember).toArray(new MemberDeptMember[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return new MemberDeptMember[0];
	}
	
	public MemberDeptMember[] getMemberDeptMembersByMember(String memberId) {
		try {
			MemberDeptMember queryMember = (MemberDeptMember) CdpMemberConst.MEMBER_DEPT_MEMBER_INSTANCE_CLASS.newInstance();
			// Here the template carries the member id instead of a department.
			queryMember.setMemberId(memberId);
			return (MemberDeptMember[]) deptMgr.getObjects(queryMember).toArray(new MemberDeptMember[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return new MemberDeptMember[0];
	}
	
	public MemberDept getMemberDept(String deptId) {
		// The manager's object is returned as is, with no property copy as in the account service.
		return (MemberDept) deptMgr.findById(CdpMemberConst.MEMBER_DEPT_INSTANCE_CLASS, deptId);
	}
	
	public MemberDeptRole getMemberDeptRole(String roleId) {
		return (MemberDeptRole) deptMgr.findById(CdpMemberConst.MEMBER_DEPT_ROLE_INSTANCE_CLASS, roleId);
	}
	
	public MemberDeptRole[] getMemberDeptRoles(String deptId) throws Exception {
		// Exceptions from the manager reach the caller, as the interface declares.
		return (MemberDeptRole[]) deptMgr.getMemberDeptRolesByDept(deptId).toArray(new MemberDeptRole[0]);
	}
}
