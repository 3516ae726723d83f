/*
 * Stores a property name and an int size, autoboxed to Integer in value.
 */
package com.jaltetix.cdp.dao.criterion;

public class SizeLeCriterion extends QueryCriterion {
    
    public SizeLeCriterion(String propertyName, int size){
        super();
        this.propertyName = propertyName;
        value = size;
    }
    
}
