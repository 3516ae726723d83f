/*
 * Implements the member account facade by handing each event straight to the inherited
 * processEvent, adding no checks or handling, so its exceptions reach the caller unchanged.
 */
package com.jaltetix.cdp.member.event.facade.impl;

import com.jaltetix.cdp.event.CdpIntegrationEvent;
import com.jaltetix.cdp.event.facade.impl.CdpIntegrationEventFacadeImpl;
import com.jaltetix.cdp.member.event.facade.MemberAccountEventFacade;

public class MemberAccountEventFacadeImpl extends CdpIntegrationEventFacadeImpl implements MemberAccountEventFacade {

	public void processMemberAccountEvent(CdpIntegrationEvent event) throws Exception {
		processEvent(event);
	}
}
