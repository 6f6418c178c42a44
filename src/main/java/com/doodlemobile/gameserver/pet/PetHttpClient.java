/*
 * Base for pet transports. Subclasses implement write and keep the decoded reply in mResponse,
 * which read returns unchanged until a later write replaces it.
 */
package com.doodlemobile.gameserver.pet;

import com.doodlemobile.gameserver.codec.ProtocolUtil;
import com.google.protobuf.MessageLite;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class PetHttpClient  {

	protected final String host;
	protected final byte[] kHeader = { 1, 4, 4, 0 };
	protected byte[] mResponse;

	public PetHttpClient(String host) {
		this.host = host;
	}

	protected abstract void write(MessageLite mesg) throws IOException;

	protected byte[] consumeEntity(InputStream in) throws IOException {
		byte[] res;
		byte[] length = new byte[4];
		new DataInputStream(in).readFully(length);

		int l = ProtocolUtil.littleEndian(length);
		// Only the low 24 bits of the prefix count as length; a value of 0x01000010 gives a
		// 16-byte payload.
		int len = l & 0x00FFFFFF;

		res = new byte[len];
		new DataInputStream(in).readFully(res);

		return res;
	}

	protected byte[] read() {
		
		return mResponse;

	}

	public abstract void connect();

	public abstract void shutdown();
}
