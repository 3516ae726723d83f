/*
 * Stores one message template as an id, a code and the template content. The content is kept as a
 * raw String; nothing in this class fills in placeholders or validates the text.
 */
package com.jaltetix.cdp.notification.model;

import java.io.Serializable;

public class NotificationMessageTemplate implements Serializable {
	private String templateId;
	private String templateCode;
	private String templateContent;

	public NotificationMessageTemplate() {
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getTemplateCode() {
		return templateCode;
	}

	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}

	public String getTemplateContent() {
		return templateContent;
	}

	public void setTemplateContent(String templateContent) {
		this.templateContent = templateContent;
	}
}
