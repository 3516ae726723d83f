/*
 * A plain holder for two string arrays of member text-field and text-area element values, with
 * getters and setters and no other logic.
 */
package com.jaltetix.cdp.member.web.bean;

/**
 * 處理會員資料使用的 temperary object
 */
public class MemberElementValueBean {

	protected String[] memberTextAreaElementValue;
	protected String[] memberTextElementValue;

	public String[] getMemberTextAreaElementValue() {
		return memberTextAreaElementValue;
	}

	public void setMemberTextAreaElementValue(String[] memberTextAreaElementValue) {
		this.memberTextAreaElementValue = memberTextAreaElementValue;
	}

	public String[] getMemberTextElementValue() {
		return memberTextElementValue;
	}

	public void setMemberTextElementValue(String[] memberTextElementValue) {
		this.memberTextElementValue = memberTextElementValue;
	}

}
