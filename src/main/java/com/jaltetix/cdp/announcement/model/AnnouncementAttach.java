/*
 * Describes one announcement attachment by id, name, URL and description, and implements CdpAttach
 * so it can be passed where that type is expected. The setters store values unchanged; nothing
 * here checks that the URL is well formed.
 */
package com.jaltetix.cdp.announcement.model;

import com.jaltetix.cdp.model.CdpAttach;

import java.io.Serializable;

public class AnnouncementAttach implements Serializable, CdpAttach {
	private String attachId;
	private String attachName;
	private String attachUrl;
	private String description;

	public AnnouncementAttach() {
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
