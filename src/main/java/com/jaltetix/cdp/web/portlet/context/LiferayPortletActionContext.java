/*
 * Static helpers that read Liferay objects stored as attributes on the current portlet request:
 * the underlying servlet request and response, and the portlet being rendered.
 */
package com.jaltetix.cdp.web.portlet.context;

import com.liferay.portal.model.Portlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LiferayPortletActionContext extends CdpPortletActionContext {
	public static HttpServletRequest getServletRequest() {
		return (HttpServletRequest) getRenderRequest().getAttribute(
				"com.liferay.portal.kernel.servlet.PortletServletRequest");
	}

	public static HttpServletResponse getServletResponse() {
		return (HttpServletResponse) getRenderRequest().getAttribute(
				"com.liferay.portal.kernel.servlet.PortletServletResponse");
	}

	/**
	 * The render phase is checked first, then any portlet request; outside a portlet request the
	 * result is null.
	 */
	public static Portlet getRenderPortlet() {
		if (isRender()) {
			return (Portlet) getRenderRequest().getAttribute("RENDER_PORTLET");
		}
		if (isPortletRequest()) {
			return (Portlet) getRequest().getAttribute("RENDER_PORTLET");
		}
		return null;
	}
}
