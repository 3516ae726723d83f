/*
 * Ties a member, by id only, to a MemberGroup object and an optional MemberGroupRole, with a
 * creation date. Unlike MemberDeptMember it has no separate group id field, so the group is
 * reached only through memberGroup.
 */
package com.jaltetix.cdp.member.model;

import java.io.Serializable;
import java.util.Date;

public class MemberGroupMember implements Serializable {
	private String mgmId;
	private String memberId;
	private MemberGroup memberGroup;
	/**
	 * Set independently of memberGroup, so nothing here checks that the role belongs to that same
	 * group.
	 */
	private MemberGroupRole memberGroupRole;
	private Date createDate;

	public MemberGroupMember() {
	}

	public String getMgmId() {
		return mgmId;
	}

	public void setMgmId(String mgmId) {
		this.mgmId = mgmId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public MemberGroup getMemberGroup() {
		return memberGroup;
	}

	public void setMemberGroup(MemberGroup memberGroup) {
		this.memberGroup = memberGroup;
	}

	public MemberGroupRole getMemberGroupRole() {
		return memberGroupRole;
	}

	public void setMemberGroupRole(MemberGroupRole memberGroupRole) {
		this.memberGroupRole = memberGroupRole;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
