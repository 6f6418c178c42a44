/*
 * Encrypts strings with AES in ECB mode with PKCS5 padding under one fixed key and returns the
 * cipher bytes as Base64 text; decrypt undoes both steps, and UTF-8 turns text into bytes and
 * back.
 */
package com.cymelin.game.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES cipher of the saved preferences; the cipher text is Base64. */
public class AES {
	private static final SecretKeySpec KEY = new SecretKeySpec("cymelin.pet.save".getBytes(), "AES");

	public static String encrypt(String text) {
		try {
			// Null and empty strings pass through unchanged; any failure is rethrown as an
			// unchecked RuntimeException.
			return text == null || text.isEmpty() ? text : Base64.encode(crypt(Cipher.ENCRYPT_MODE, text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String decrypt(String text) {
		try {
			return text == null || text.isEmpty() ? text : new String(crypt(Cipher.DECRYPT_MODE, Base64.decode(text)), "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static byte[] crypt(int mode, byte[] data) throws Exception {
		// A new Cipher is made on each call, so calls share no cipher state.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, KEY);
		return cipher.doFinal(data);
	}
}
