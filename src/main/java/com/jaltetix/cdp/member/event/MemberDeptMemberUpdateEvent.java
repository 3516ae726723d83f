/*
 * Integration event whose constructor sets the inherited eventAction to UPDATE and which carries
 * an untyped List, null until its setter is called.
 */
package com.jaltetix.cdp.member.event;

import com.jaltetix.cdp.event.CdpIntegrationEvent;

import java.util.List;

public class MemberDeptMemberUpdateEvent extends CdpIntegrationEvent {

	protected List deptMemberIdList;

	public MemberDeptMemberUpdateEvent() {
		eventAction = "UPDATE";
	}

	public List getDeptMemberIdList() {
		return deptMemberIdList;
	}

	public void setDeptMemberIdList(List deptMemberIdList) {
		this.deptMemberIdList = deptMemberIdList;
	}
}
