/*
 * Exception for an entity that was not found; its message names the class and its identifying
 * values.
 */
package com.jaltetix.cdp.service.exception;

public class EntityNotFoundException extends BaseCdpServiceException {

	public EntityNotFoundException(Class entityClass, String entityId) {
		this(entityClass, new String[] {entityId});
	}

	public EntityNotFoundException(Class entityClass, String[] args) {
		super(entityClass);
		// For a class com.a.Foo with args {"3"}, the message is "com.a.Foo (3) NOT FOUND!".
		super.setErrorMsg(entityClass.getName() + " (" + convertArgsToString(args) + ") NOT FOUND!");
	}

}
