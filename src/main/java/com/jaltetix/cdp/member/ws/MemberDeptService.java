/*
 * Web service contract for reading departments, department roles and department member links: a
 * department or role by id, the child departments of a parent, and member links by department or
 * by member.
 */
package com.jaltetix.cdp.member.ws;

import com.jaltetix.cdp.member.model.MemberDept;
import com.jaltetix.cdp.member.model.MemberDeptMember;
import com.jaltetix.cdp.member.model.MemberDeptRole;

import javax.jws.WebService;

@WebService
public interface MemberDeptService {

	public MemberDept getMemberDept(String deptId);

	public MemberDeptRole getMemberDeptRole(String roleId);

	public MemberDeptRole[] getMemberDeptRoles(String deptId) throws Exception;

	public MemberDept[] getMemberDepts(String parentId);

	public MemberDeptMember[] getMemberDeptMembers(String deptId);

	public MemberDeptMember[] getMemberDeptMembersByMember(String memberId);
}
