package com.jaltetix.cdp.dao.criterion;

/**
 * Base of the query criteria: a property name and the value it is compared with.
 */
public abstract class QueryCriterion {
	protected String propertyName;
	/**
	 * Per subclass this is a compared value, another property's name, or nested criteria.
	 */
	protected Object value;

	public String getPropertyName() {
		return propertyName;
	}

	public Object getValue() {
		return value;
	}
}
