/*
 * Holds a title as an id and a name, both plain strings stored unchanged and null until set.
 */
package com.jaltetix.cdp.member.model;

import java.io.Serializable;

public class MemberTitle implements Serializable {
	private String titleId;
	private String name;

	public MemberTitle() {
	}

	public String getTitleId() {
		return titleId;
	}

	public void setTitleId(String titleId) {
		this.titleId = titleId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
