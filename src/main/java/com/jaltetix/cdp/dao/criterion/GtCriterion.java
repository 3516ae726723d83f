/*
 * Stores a property name and a value; only the class tells it apart.
 */
package com.jaltetix.cdp.dao.criterion;

public class GtCriterion extends QueryCriterion{

	public GtCriterion(String propertyName, Object value) {
		super();
		this.propertyName = propertyName;
		this.value = value;
	}
}
