/*
 * Declares a single method that accepts a CdpIntegrationEvent and lets any exception propagate to
 * the caller.
 */
package com.jaltetix.cdp.member.event.facade;

import com.jaltetix.cdp.event.CdpIntegrationEvent;
import com.jaltetix.cdp.event.facade.CdpIntegrationEventFacade;

public interface MemberDeptMemberEventFacade extends CdpIntegrationEventFacade {

	public void processMemberDeptMemberEvent(CdpIntegrationEvent event) throws Exception;
}
