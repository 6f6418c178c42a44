package com.cymelin.game.utils;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class Base64 {

	public static byte[] decode(String key)throws Exception{
		BASE64Decoder decoder=new BASE64Decoder();
		return decoder.decodeBuffer(key);
	}
	public static String encode(byte[] key)throws Exception{
		BASE64Encoder encoder=new BASE64Encoder();
		// encodeBuffer inserts line separators, including a trailing one, so the result is not one
		// plain line.
		return encoder.encodeBuffer(key);
	}
}
