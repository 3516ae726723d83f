/*
 * Model contract for an attachment: an ID, name, URL and description, each a read-write string.
 */
package com.jaltetix.cdp.model;

public interface CdpAttach {
	
	public String getAttachId();

	public void setAttachId(String attachId);

	public String getAttachName();

	public void setAttachName(String attachName);

	public String getAttachUrl();

	public void setAttachUrl(String attachUrl);
	
	public String getDescription();

	public void setDescription(String description);

	
}
