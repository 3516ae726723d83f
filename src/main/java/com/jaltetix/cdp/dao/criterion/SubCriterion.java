/*
 * Holds an association path in propertyName and a list of criteria in value; neither constructor
 * copies or checks the elements.
 */
package com.jaltetix.cdp.dao.criterion;

import java.util.ArrayList;
import java.util.List;

public class SubCriterion extends QueryCriterion {
	
	public SubCriterion(String associationPath, List subCriterionList) {
		this.propertyName = associationPath;
		this.value = subCriterionList;
	}
	
	/**
	 * Wraps a single criterion in a new one-element list.
	 */
	public SubCriterion(String associationPath, Object criterion){
		List subCriterionList = new ArrayList();
		subCriterionList.add(criterion);
		
		this.propertyName = associationPath;
		this.value = subCriterionList;
	}
}
