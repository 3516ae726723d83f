package com.jaltetix.cdp.encoding;

/**
 * Base64 encoding of the encrypted bytes (java.util.Base64 does the work).
 */
public class Base64 {

	public static String encodeBytes(byte[] source) {
		return java.util.Base64.getEncoder().encodeToString(source);
	}

	public static byte[] decode(String text) {
		// Throws IllegalArgumentException when the text is not valid Base64.
		return java.util.Base64.getDecoder().decode(text);
	}
}
