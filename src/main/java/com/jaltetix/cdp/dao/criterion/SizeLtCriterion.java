/*
 * Stores a property name and an int size, autoboxed to Integer in value.
 */
package com.jaltetix.cdp.dao.criterion;

public class SizeLtCriterion extends QueryCriterion {
    
    public SizeLtCriterion(String propertyName, int size){
        super();
        this.propertyName = propertyName;
        value = size;
    }
    
}
