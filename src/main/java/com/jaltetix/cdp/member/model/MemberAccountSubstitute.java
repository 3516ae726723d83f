package com.jaltetix.cdp.member.model;

import java.io.Serializable;
import java.util.Date;

public class MemberAccountSubstitute implements Serializable {
	private String sid;
	private String memberId;
	private String memberName;
	private String substituteId;
	private String substituteName;
	/**
	 * Integer, so null is possible and distinct from zero; code that sorts substitutes by it has
	 * to handle an unset priority.
	 */
	private Integer priority;
	private String status;
	/**
	 * Held as a String rather than a boolean, so the accepted values are decided outside this
	 * class.
	 */
	private String todoSubstituteFlag;
	private Date validStartDate;
	private Date createDate;
	private Date lastModifyDate;

	public MemberAccountSubstitute() {
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getSubstituteId() {
		return substituteId;
	}

	public void setSubstituteId(String substituteId) {
		this.substituteId = substituteId;
	}

	public String getSubstituteName() {
		return substituteName;
	}

	public void setSubstituteName(String substituteName) {
		this.substituteName = substituteName;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTodoSubstituteFlag() {
		return todoSubstituteFlag;
	}

	public void setTodoSubstituteFlag(String todoSubstituteFlag) {
		this.todoSubstituteFlag = todoSubstituteFlag;
	}

	public Date getValidStartDate() {
		return validStartDate;
	}

	public void setValidStartDate(Date validStartDate) {
		this.validStartDate = validStartDate;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Date lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}
}
