/*
 * A String value picks the Object overload, becoming a one-element list in value.
 */
package com.jaltetix.cdp.dao.criterion;

public class SubOrderCriterion extends SubCriterion {


	public SubOrderCriterion(String associationPath, String value) {
		super(associationPath, value);
	}
}
