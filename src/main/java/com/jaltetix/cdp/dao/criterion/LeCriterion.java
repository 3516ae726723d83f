/*
 * Stores a property name and a value; only the class tells it apart.
 */
package com.jaltetix.cdp.dao.criterion;

public class LeCriterion extends QueryCriterion {

	public LeCriterion(String propertyName, Object value) {
		super();
		this.propertyName = propertyName;
		this.value = value;
	}
}
