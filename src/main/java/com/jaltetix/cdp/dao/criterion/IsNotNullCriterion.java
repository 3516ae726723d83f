/*
 * Only records the property name; the inherited value is never set.
 */
package com.jaltetix.cdp.dao.criterion;

public class IsNotNullCriterion extends QueryCriterion {

	public IsNotNullCriterion(String propertyName) {
		super();
		this.propertyName = propertyName;
	}
}
