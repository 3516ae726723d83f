/*
 * Stores a property name and an int size, autoboxed to Integer in value.
 */
package com.jaltetix.cdp.dao.criterion;

public class SizeEqCriterion extends QueryCriterion {
    
    public SizeEqCriterion(String propertyName, int size){
        super();
        this.propertyName = propertyName;
        value = size;
    }
    
}
