/*
 * Stores a property name and a value; only the class tells it apart.
 */
package com.jaltetix.cdp.dao.criterion;

public class GeCriterion extends QueryCriterion {

	public GeCriterion(String propertyName, Object value) {
		super();
		this.propertyName = propertyName;
		this.value = value;
	}

}
