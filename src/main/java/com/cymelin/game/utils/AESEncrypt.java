/*
 * Static wrappers that pass strings to two native functions in the library loaded as encrypt. All
 * of the transformation happens in native code.
 */
package com.cymelin.game.utils;

public class AESEncrypt {
	static{
		// If the library cannot be loaded, class initialisation fails with UnsatisfiedLinkError,
		// so no method here can be used.
		System.loadLibrary("encrypt");
	}

	/**
	 * 
	 * @param plShot
	 *            明文
	 * @return 密文
	 */
	public static String getEncryptedBase64String(String plShot) {
		return nativeEncryptString(plShot);
	}

	/**
	 * 
	 * @param desShot
	 *            密文
	 * @return 明文
	 */
	public static String getDecryptBase64String(String desShot) {
		return nativeDecryptString(desShot);
	}

	private static final native String nativeDecryptString(String value);

	private static final native String nativeEncryptString(String value);
}
