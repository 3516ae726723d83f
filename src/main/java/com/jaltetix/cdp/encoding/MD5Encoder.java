/*
 * Hashes a raw string with one shared Acegi MD5 password encoder, always passing a null salt.
 */
package com.jaltetix.cdp.encoding;

import org.acegisecurity.providers.encoding.Md5PasswordEncoder;

public class MD5Encoder {

	private static final Md5PasswordEncoder ENCODER = new Md5PasswordEncoder();

	public static String encode(String raw) {

		return ENCODER.encodePassword(raw, null);
	}

}
