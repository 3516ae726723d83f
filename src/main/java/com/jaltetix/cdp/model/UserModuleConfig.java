package com.jaltetix.cdp.model;

/**
 * User can implement this interface to define module configuration.
 */
public interface UserModuleConfig {

}
