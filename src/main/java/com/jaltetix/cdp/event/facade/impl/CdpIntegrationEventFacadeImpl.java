/*
 * Base for facades that pass each event to a configured list of handlers.
 */
package com.jaltetix.cdp.event.facade.impl;

import com.jaltetix.cdp.event.CdpIntegrationEvent;
import com.jaltetix.cdp.event.handler.CdpIntegrationEventHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class CdpIntegrationEventFacadeImpl {

	protected List<CdpIntegrationEventHandler> eventHandlerList = new ArrayList<CdpIntegrationEventHandler>();

	/**
	 * Replaces the whole list; with the default empty list, processEvent does nothing.
	 */
	public void setEventHandlerList(List<CdpIntegrationEventHandler> eventHandlerList) {
		this.eventHandlerList = eventHandlerList;
	}

	/**
	 * Hand the event to every handler set on this facade
	 */
	protected void processEvent(CdpIntegrationEvent event) throws Exception {
		// If a handler throws, later handlers are skipped and the exception reaches the caller.
		for (CdpIntegrationEventHandler handler : eventHandlerList) {
			handler.process(event);
		}
	}
}
