package com.jaltetix.cdp.event.handler;

import com.jaltetix.cdp.event.CdpIntegrationEvent;

/**
 * Implementations may throw any checked exception from process, and callers must handle it.
 */
public interface CdpIntegrationEventHandler {

	/**
	 * Process the event
	 * 
	 * @param event
	 * @throws Exception
	 */
	public void process(CdpIntegrationEvent event) throws Exception;

}
