/*
 * Base for data-access exceptions: each carries error code "DAO" and its entity class, and
 * subclasses format their messages from argument lists.
 */
package com.jaltetix.cdp.dao.exception;

import com.jaltetix.cdp.exception.BaseCdpException;

public abstract class BaseCdpDAOException extends BaseCdpException {

	public BaseCdpDAOException(Class entityClass) {
		super.setErrorCode("DAO");
		super.setEntityClass(entityClass);
	}
	
	/**
	 * Joins the arguments with ", " and leaves no trailing separator, so {"a", "b"} gives "a, b".
	 */
	protected String convertArgsToString(String[] args) {
		StringBuffer argSb = new StringBuffer();
		for(int i = 0; i < args.length; i ++) {
			argSb.append(args[i]);
			if (i < args.length - 1) {
				argSb.append(", ");
			}
		}
		return argSb.toString();
		
	}
	
}
