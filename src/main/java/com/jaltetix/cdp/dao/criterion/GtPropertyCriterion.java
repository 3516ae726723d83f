/*
 * Stores two property names, the second going into value in place of a literal.
 */
package com.jaltetix.cdp.dao.criterion;

public class GtPropertyCriterion extends QueryCriterion {

	public GtPropertyCriterion(String propertyName, String otherPropertyName) {
		super();
		this.propertyName = propertyName;
		this.value = otherPropertyName;
	}

}
