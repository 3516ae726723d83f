/*
 * Ties a member to a department with an optional department role. The department appears twice, as
 * deptId and as the memberDept object, and the setters do not keep them in step, so setting one
 * leaves the other unchanged.
 */
package com.jaltetix.cdp.member.model;

import java.io.Serializable;
import java.util.Date;

public class MemberDeptMember implements Serializable {
	private String mdmId;
	private String deptId;
	/**
	 * Only the member's id is held, not a MemberAccount object.
	 */
	private String memberId;
	private MemberDept memberDept;
	private MemberDeptRole memberDeptRole;
	private Date createDate;

	public MemberDeptMember() {
	}

	public String getMdmId() {
		return mdmId;
	}

	public void setMdmId(String mdmId) {
		this.mdmId = mdmId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public MemberDept getMemberDept() {
		return memberDept;
	}

	public void setMemberDept(MemberDept memberDept) {
		this.memberDept = memberDept;
	}

	public MemberDeptRole getMemberDeptRole() {
		return memberDeptRole;
	}

	public void setMemberDeptRole(MemberDeptRole memberDeptRole) {
		this.memberDeptRole = memberDeptRole;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
