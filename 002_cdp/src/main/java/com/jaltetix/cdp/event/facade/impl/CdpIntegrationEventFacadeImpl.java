package com.jaltetix.cdp.event.facade.impl;

public abstract class CdpIntegrationEventFacadeImpl {

}
