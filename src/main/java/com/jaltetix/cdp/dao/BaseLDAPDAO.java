/*
 * Marker subtype of BaseDAO that declares no methods of its own.
 */
package com.jaltetix.cdp.dao;

public interface BaseLDAPDAO extends BaseDAO {
	
	
	
}
