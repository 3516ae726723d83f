/*
 * Exception for an invalid parent setting; its message holds the class name, the entity id and the
 * parent id.
 */
package com.jaltetix.cdp.service.exception;

public class InvalidParentException extends BaseCdpServiceException {
	
	public InvalidParentException(Class entityClass, String id, String parentId) {
		super(entityClass);
		super.setErrorMsg(entityClass.getName() + " PARENT SETTING OF DATA (" +
				id + ") : " + parentId + " IS INVALID!");
	}
	
}
