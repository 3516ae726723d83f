/*
 * Keeps its child criteria as a list in value; propertyName stays unset.
 */
package com.jaltetix.cdp.dao.criterion;

import java.util.ArrayList;
import java.util.List;

public class OrCriterion extends QueryCriterion {

	public OrCriterion(List<QueryCriterion> criterionList) {
		super();
		this.value = criterionList;
	}
	
	/**
	 * Builds a fresh two-element list; null arguments are kept as they are.
	 */
	public OrCriterion(QueryCriterion criterion1, QueryCriterion criterion2){
		super();
		
		List<QueryCriterion> criterionList = new ArrayList<QueryCriterion>();
		criterionList.add(criterion1);
		criterionList.add(criterion2);
		this.value = criterionList;
	}

}
