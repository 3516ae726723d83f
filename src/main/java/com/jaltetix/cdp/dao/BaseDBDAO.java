/*
 * Adds to BaseDAO one list query taking an object, a property name and a collection.
 */
package com.jaltetix.cdp.dao;

import java.util.Collection;
import java.util.List;

public interface BaseDBDAO extends BaseDAO {
	
	public List getObjectsByIn(Object obj, String propName, Collection collection);
	
}
