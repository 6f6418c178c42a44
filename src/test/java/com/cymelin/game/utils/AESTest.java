/*
 * Checks that AES.encrypt hides a JSON string with a non-ASCII letter, that decrypt restores it
 * exactly, and that empty text maps to empty.
 */
package com.cymelin.game.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class AESTest {
	@Test
	public void roundTrip() {
		String json = "{\"name\":\"Pét\",\"gold\":120}";
		String secret = AES.encrypt(json);
		assertFalse(secret.contains("gold"));
		assertEquals(json, AES.decrypt(secret));
		assertEquals("", AES.encrypt(""));
		assertEquals("", AES.decrypt(""));
	}
}
