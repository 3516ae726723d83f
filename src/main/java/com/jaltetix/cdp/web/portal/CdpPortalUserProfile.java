/*
 * Extends the base user profile with one untyped slot for the portal's own user object.
 */
package com.jaltetix.cdp.web.portal;

import com.jaltetix.cdp.web.CdpUserProfile;

public class CdpPortalUserProfile extends CdpUserProfile {
	protected Object portalUser;

	public Object getPortalUser() {
		return portalUser;
	}

	public void setPortalUser(Object portalUser) {
		this.portalUser = portalUser;
	}
}
