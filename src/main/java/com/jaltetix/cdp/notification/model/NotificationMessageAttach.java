/*
 * Describes one notification attachment by id, name and URL. Unlike AnnouncementAttach it has no
 * description and does not implement CdpAttach, so it cannot be passed where that type is
 * required.
 */
package com.jaltetix.cdp.notification.model;

import java.io.Serializable;

public class NotificationMessageAttach implements Serializable {
	private String attachId;
	private String attachName;
	private String attachUrl;

	public NotificationMessageAttach() {
	}

	public String getAttachId() {
		return attachId;
	}

	public void setAttachId(String attachId) {
		this.attachId = attachId;
	}

	public String getAttachName() {
		return attachName;
	}

	public void setAttachName(String attachName) {
		this.attachName = attachName;
	}

	public String getAttachUrl() {
		return attachUrl;
	}

	public void setAttachUrl(String attachUrl) {
		this.attachUrl = attachUrl;
	}
}
