/*
 * Checks an account and password pair and returns the result as a boolean.
 */
package com.jaltetix.cdp.auth.service;

public interface UserAuthenticationManager{

	boolean checkAuthenticationByPassword(String account, String password)
			throws Exception;
}
