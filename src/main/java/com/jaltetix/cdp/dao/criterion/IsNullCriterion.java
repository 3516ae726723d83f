/*
 * Only records the property name; the inherited value is never set.
 */
package com.jaltetix.cdp.dao.criterion;

public class IsNullCriterion extends QueryCriterion {

		public IsNullCriterion(String propertyName){
			super();
			this.propertyName = propertyName;
		}
}
