/*
 * Holds a property name with lower and upper bounds in its own fields, leaving the inherited value
 * unset; nothing checks that the bounds are ordered or non-null.
 */
package com.jaltetix.cdp.dao.criterion;

public class BetweenCriterion extends QueryCriterion {
	protected Object lowValue; 
	protected Object hiValue;

	public BetweenCriterion(String propertyName, Object lowValue,
			Object hiValue) {
		super();
		this.propertyName = propertyName;
		this.lowValue = lowValue;
		this.hiValue = hiValue;
	}

	public Object getLowValue() {
		return lowValue;
	}

	public void setLowValue(Object lowValue) {
		this.lowValue = lowValue;
	}

	public Object getHiValue() {
		return hiValue;
	}

	public void setHiValue(Object hiValue) {
		this.hiValue = hiValue;
	}
}
