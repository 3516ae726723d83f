/*
 * Base runtime exception that carries an error ID, code, message, arguments, entity class and root
 * cause, with getMessage built by toString.
 */
package com.jaltetix.cdp.exception;

import java.util.Calendar;

public abstract class BaseCdpException extends RuntimeException {

	private String errorId;
	private String errorCode;
	private String errorMsg;
	private Object[] errorArgs;
	private Class entityClass;

	protected Throwable rootCause;

	public BaseCdpException() {
		// The ID is the creation time in milliseconds since the epoch, as a string, so two
		// exceptions made in the same millisecond share an ID.
		this.errorId = String.valueOf(Calendar.getInstance().getTimeInMillis());
	}

	public BaseCdpException(Throwable rootCause) {
		this();
		this.rootCause = rootCause;
	}

	public BaseCdpException(String errorMsg) {
		this();
		this.errorMsg = errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorArgs(Object[] errorArgs) {
		this.errorArgs = errorArgs;
	}

	public void setRootCause(Throwable rootCause) {
		this.rootCause = rootCause;
	}

	/**
	 * No separator goes between the message and the root-cause message: ID 123, message "A" and
	 * cause message "B" give "123 : AB". With neither, the text still ends in ": " and becomes
	 * "123 : Exception!".
	 */
	public String toString() {
		String msg = errorId + " : ";
		if (errorMsg != null) {
			msg = msg + errorMsg;
		}
		if (rootCause != null) {
			msg = msg + rootCause.getMessage();
		}
		if (msg.endsWith(": ")) {
			msg = msg + "Exception!";
		}
		return msg;
	}

	public Object[] getErrorArgs() {
		return errorArgs;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorId() {
		return errorId;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public Throwable getRootCause() {
		return rootCause;
	}

	public void setEntityClass(Class clazz) {
		this.entityClass = clazz;
	}

	public Class getEntityClass() {
		return this.entityClass;
	}
	
	/**
	 * Routing through toString puts the error ID into every message.
	 */
	public String getMessage() {
		return this.toString();
	}

}
