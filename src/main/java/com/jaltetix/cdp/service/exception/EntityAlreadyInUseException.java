/*
 * Exception for an entity that is already in use; its message names the class and its identifying
 * values.
 */
package com.jaltetix.cdp.service.exception;

public class EntityAlreadyInUseException extends BaseCdpServiceException {

	public EntityAlreadyInUseException(Class entityClass, String entityId) {
		this(entityClass, new String[] {entityId});
	}

	public EntityAlreadyInUseException(Class entityClass, String[] args) {
		super(entityClass);
		// For a class com.a.Foo with id "5", the message is "com.a.Foo (5) Already IN USE!".
		super.setErrorMsg(entityClass.getName() + " (" + convertArgsToString(args) + ") Already IN USE!");
	}

}
