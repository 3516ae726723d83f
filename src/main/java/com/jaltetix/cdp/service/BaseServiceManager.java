/*
 * Empty marker interface for service managers.
 */
package com.jaltetix.cdp.service;

public interface BaseServiceManager {

}
