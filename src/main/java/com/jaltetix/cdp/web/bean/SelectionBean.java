/*
 * A label and value pair for a selection list, fixed at construction because the class has no
 * setters.
 */
package com.jaltetix.cdp.web.bean;

import java.io.Serializable;

/**
 * 下拉選單選項 (label, value)
 */
public class SelectionBean implements Serializable {
	private String label;
	private String value;

	public SelectionBean(String label, String value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}
}
