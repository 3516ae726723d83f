/*
 * Stores a property name and a list of values in the inherited fields.
 */
package com.jaltetix.cdp.dao.criterion;

import java.util.Arrays;
import java.util.List;

public class InCriterion extends QueryCriterion {

	public InCriterion(String propertyName, List valueList) {
		super();
		this.propertyName = propertyName;
		this.value = valueList;
	}
	
	/**
	 * Arrays.asList gives a fixed-size view backed by the array, so later writes to the array show
	 * through; a null array throws.
	 */
	public InCriterion(String propertyName, String[] values) {
		super();
		this.propertyName = propertyName;
		this.value = Arrays.asList(values);
	}
}
