/*
 * Records a property name and a comparison value in the inherited fields.
 */
package com.jaltetix.cdp.dao.criterion;

public class EqCriterion extends QueryCriterion {

	public EqCriterion(String propertyName, Object value) {
		super();
		this.propertyName = propertyName;
		this.value = value;
	}
}
