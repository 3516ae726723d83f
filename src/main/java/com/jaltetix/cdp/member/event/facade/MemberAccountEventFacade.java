/*
 * Declares one entry point that takes a CdpIntegrationEvent and may throw any exception to its
 * caller.
 */
package com.jaltetix.cdp.member.event.facade;

import com.jaltetix.cdp.event.CdpIntegrationEvent;
import com.jaltetix.cdp.event.facade.CdpIntegrationEventFacade;

public interface MemberAccountEventFacade extends CdpIntegrationEventFacade {

	public void processMemberAccountEvent(CdpIntegrationEvent event) throws Exception;
}
