/*
 * Empty abstract base that service manager implementations extend to implement BaseServiceManager.
 */
package com.jaltetix.cdp.service.impl;

import com.jaltetix.cdp.service.BaseServiceManager;

public abstract class BaseServiceManagerImpl implements BaseServiceManager {


}
