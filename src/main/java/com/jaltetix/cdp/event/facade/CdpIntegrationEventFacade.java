/*
 * Marker interface for integration event facades; it declares no methods.
 */
package com.jaltetix.cdp.event.facade;

public interface CdpIntegrationEventFacade {

}
