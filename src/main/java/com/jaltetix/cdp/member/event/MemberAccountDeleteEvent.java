/*
 * Integration event whose constructor sets the inherited eventAction to DELETE; originalMember
 * carries the MemberAccount passed to its setter and is null until set.
 */
package com.jaltetix.cdp.member.event;

import com.jaltetix.cdp.event.CdpIntegrationEvent;
import com.jaltetix.cdp.member.model.MemberAccount;

public class MemberAccountDeleteEvent extends CdpIntegrationEvent {

	protected MemberAccount originalMember;

	public MemberAccountDeleteEvent() {
		eventAction = "DELETE";
	}

	public MemberAccount getOriginalMember() {
		return originalMember;
	}

	public void setOriginalMember(MemberAccount originalMember) {
		this.originalMember = originalMember;
	}
}
