/*
 * Delegates to java.util.Base64. Decoding uses the MIME decoder, which skips line breaks in the
 * input.
 */
package com.cymelin.game.utils;

public class Base64 {

	public static byte[] decode(String key)throws Exception{
		return java.util.Base64.getMimeDecoder().decode(key);
	}
	public static String encode(byte[] key)throws Exception{
		return java.util.Base64.getEncoder().encodeToString(key);
	}
}
