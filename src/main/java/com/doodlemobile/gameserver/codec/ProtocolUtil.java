/*
 * Converts an int to four bytes, least significant byte first, and back; 0x01020304 becomes {4, 3,
 * 2, 1}.
 */
package com.doodlemobile.gameserver.codec;

public class ProtocolUtil {
	public static byte[] littleEndian(int value) {
		return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
	}

	public static int littleEndian(byte[] bytes) {
		// Masking each byte with 0xFF stops sign extension, so a byte of -1 adds 255, not -1; only
		// the first four bytes are read.
		return (bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (bytes[3] & 0xFF) << 24;
	}
}
