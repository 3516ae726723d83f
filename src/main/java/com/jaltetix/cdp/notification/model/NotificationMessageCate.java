/*
 * Holds a flat notification message category with an id, name, type and creation and modification
 * dates. It has no parent link, depth or path, so these categories do not form a tree here, and
 * neither date is set automatically.
 */
package com.jaltetix.cdp.notification.model;

import java.io.Serializable;
import java.util.Date;

public class NotificationMessageCate implements Serializable {
	private String cateId;
	private String name;
	private String type;
	private Date createDate;
	private Date lastModifyDate;

	public NotificationMessageCate() {
	}

	public String getCateId() {
		return cateId;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getLastModifyDate() {
		return lastModifyDate;
	}

	public void setLastModifyDate(Date lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}
}
