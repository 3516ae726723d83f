/*
 * Holds a configuration entry with modelId, name, priority and status, all set through plain
 * setters.
 */
package com.jaltetix.cdp.todo.model;

import java.io.Serializable;

public class TodoServiceConfig implements Serializable {
	/**
	 * Default priority value; a new instance does not take it, since priority stays null until
	 * setPriority is called.
	 */
	public static final int PRIORITY_DEFAULT = 50;

	private String modelId;
	private String name;
	private Integer priority;
	private String status;

	public TodoServiceConfig() {
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
