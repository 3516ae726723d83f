/*
 * Base for integration events; their only state is an action string that can be read and set.
 */
package com.jaltetix.cdp.event;

public abstract class CdpIntegrationEvent {
	
	protected String eventAction;

	public String getEventAction() {
		return eventAction;
	}

	public void setEventAction(String eventAction) {
		this.eventAction = eventAction;
	}


}
