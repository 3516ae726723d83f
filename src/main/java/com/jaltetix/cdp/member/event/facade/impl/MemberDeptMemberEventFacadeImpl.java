/*
 * Passes each event unchanged to processEvent inherited from CdpIntegrationEventFacadeImpl;
 * nothing is filtered or caught here, so any exception from that call propagates.
 */
package com.jaltetix.cdp.member.event.facade.impl;

import com.jaltetix.cdp.event.CdpIntegrationEvent;
import com.jaltetix.cdp.event.facade.impl.CdpIntegrationEventFacadeImpl;
import com.jaltetix.cdp.member.event.facade.MemberDeptMemberEventFacade;

public class MemberDeptMemberEventFacadeImpl extends CdpIntegrationEventFacadeImpl implements MemberDeptMemberEventFacade {

	public void processMemberDeptMemberEvent(CdpIntegrationEvent event) throws Exception {
		processEvent(event);
	}
}
