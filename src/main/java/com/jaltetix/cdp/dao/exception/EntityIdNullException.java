/*
 * Signals a missing entity ID, naming the entity class and the given IDs.
 */
package com.jaltetix.cdp.dao.exception;

public class EntityIdNullException extends BaseCdpDAOException {

	public EntityIdNullException(Class entityClass, String entityId) {
		this(entityClass, new String[] { entityId });
	}

	public EntityIdNullException(Class entityClass, String[] args) {
		super(entityClass);
		// A null ID is appended as "null", so com.x.User.class with null gives "com.x.User ID
		// (null) IS NULL!".
		super.setErrorMsg(entityClass.getName() + " ID (" +
		 convertArgsToString(args) + ") IS NULL!");
		
	}
	
}
