/*
 * Keeps its child criteria as a list in the inherited value field; propertyName stays unset.
 */
package com.jaltetix.cdp.dao.criterion;

import java.util.ArrayList;
import java.util.List;

/**
 * Combines the given criteria with a logical AND.
 */
public class AndCriterion extends QueryCriterion {
	/**
	 * Stores the caller's list by reference, without copying it.
	 */
	public AndCriterion(List<QueryCriterion> criterionList) {
		super();
		this.value = criterionList;
	}

	/**
	 * Builds a fresh two-element list; null arguments are kept as they are.
	 */
	public AndCriterion(QueryCriterion criterion1, QueryCriterion criterion2) {
		super();
		List<QueryCriterion> criterionList = new ArrayList<QueryCriterion>();
		criterionList.add(criterion1);
		criterionList.add(criterion2);
		this.value = criterionList;
	}

}
