/*
 * Empty subclass of the Struts 2 portlet action context that adds no behaviour.
 */
package com.jaltetix.cdp.web.portlet.context;

import org.apache.struts2.portlet.context.PortletActionContext;

public class CdpPortletActionContext extends PortletActionContext {
}
