/*
 * Wraps the given object in value without a type check; propertyName stays unset.
 */
package com.jaltetix.cdp.dao.criterion;

public class NotCriterion extends QueryCriterion {

	public NotCriterion(Object criterion) {
		super();
		this.value = criterion;
	}
	
}
