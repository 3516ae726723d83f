/*
 * Exception for a duplicated entity; its message names the entity class and its identifying
 * values.
 */
package com.jaltetix.cdp.service.exception;

public class DuplicatedEntityException extends BaseCdpServiceException {

	public DuplicatedEntityException(Class entityClass, String entityId) {
		this(entityClass, new String[] {entityId});
	}

	public DuplicatedEntityException(Class entityClass, String[] args) {
		super(entityClass);
		// For a class com.a.Foo with args {"1","2"}, the message is "com.a.Foo (1, 2)
		// DUPLICATED!".
		super.setErrorMsg(entityClass.getName() + " (" + convertArgsToString(args) + ") DUPLICATED!");
	}
	
}
