/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, producing and
 * accepting Base64 text. Both directions pad the key to 24 characters and the vector to 8 with
 * trailing spaces, so decode only recovers the text when given the same key and vector that encode
 * used. The one-argument overloads use the class defaults for both.
 */
package com.jaltetix.cdp.encoding;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDESEncoder {

	static final String ALGORITHM = "DESede/CBC/PKCS5Padding";
	static final String DEFAULT_KEY = "default";
	static final String VECTOR = "12345678";

	public static String encode(String text) throws Exception {
		return encode(text, DEFAULT_KEY, VECTOR);
	}

	public static String encode(String text, String keyStr, String vector) throws Exception {
		// A key shorter than 24 characters gains trailing spaces; the 7-character default gets 17
		// of them, while a longer key passes through unchanged.
		keyStr = keyStr.length() < 24 ? padString(keyStr, 24) : keyStr;
		vector = vector.length() < 8 ? padString(vector, 8) : vector;
		SecretKey key = new SecretKeySpec(keyStr.getBytes(), "DESede");
		AlgorithmParameterSpec initVec = new IvParameterSpec(vector.getBytes());

		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, key, initVec);

		// The text's bytes come from the platform default charset, and decode rebuilds the string
		// with that same charset.
		byte[] passByte = cipher.doFinal(text.getBytes());
		return Base64.encodeBytes(passByte);
	}

	public static String decode(String text, String keyStr, String vector) throws Exception {
		keyStr = keyStr.length() < 24 ? padString(keyStr, 24) : keyStr;
		vector = vector.length() < 8 ? padString(vector, 8) : vector;
		SecretKey key = new SecretKeySpec(keyStr.getBytes(), "DESede");
		AlgorithmParameterSpec initVec = new IvParameterSpec(vector.getBytes());

		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, key, initVec);

		byte[] passByte = cipher.doFinal(Base64.decode(text));
		return new String(passByte);
	}

	public static String decode(String text) throws Exception {
		return decode(text, DEFAULT_KEY, VECTOR);
	}
	
	/**
	 * Appends spaces until text reaches length; when text is already that long or longer, numToPad
	 * is zero or negative and the loop adds nothing.
	 */
	private static String padString(String text, int length) {
		int numToPad = length - text.length();
		StringBuffer sb = new StringBuffer(text);
		for (int i = 0; i < numToPad; i++)
			sb.append(" ");
		return sb.toString();
	}

}
