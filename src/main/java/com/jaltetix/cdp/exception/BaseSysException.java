/*
 * Wraps any throwable as a system exception, coded "SQL" for a SQLException and "SYS" otherwise.
 */
package com.jaltetix.cdp.exception;

import java.sql.SQLException;

public class BaseSysException extends BaseCdpException {

	public BaseSysException(Throwable t) {
		super(t);
		if (t instanceof SQLException) {
			super.setErrorCode("SQL");
		} else {
			super.setErrorCode("SYS");
		}
	}

}
