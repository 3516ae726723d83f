/*
 * Stores a property name and an int size, autoboxed to Integer in value.
 */
package com.jaltetix.cdp.dao.criterion;

public class SizeGtCriterion extends QueryCriterion {
    
    public SizeGtCriterion(String propertyName, int size){
        super();
        this.propertyName = propertyName;
        value = size;
    }
    
}
