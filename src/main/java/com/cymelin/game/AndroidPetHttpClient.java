/*
 * Sends each protobuf message as one HTTP POST and keeps the decoded reply per thread, so read()
 * returns only what the calling thread's last write() got back. write posts kHeader, a
 * little-endian length and the message bytes, then decodes a 200 reply through consumeEntity. Each
 * exchange opens and closes its own connection, which is why connect and shutdown do nothing.
 */
package com.cymelin.game;

import com.doodlemobile.gameserver.codec.ProtocolUtil;
import com.doodlemobile.gameserver.pet.PetHttpClient;
import com.google.protobuf.MessageLite;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts to the system property pet.server when set, else to host. Each thread reads the reply to
 * its own last write, and a failed exchange leaves no reply.
 */
public class AndroidPetHttpClient extends PetHttpClient {
	/**
	 * Per-thread, so replies of callers on different threads never overwrite each other.
	 */
	private final ThreadLocal<byte[]> reply = new ThreadLocal<byte[]>();

	public AndroidPetHttpClient(String host) {
		super(System.getProperty("pet.server", host));
	}

	@Override
	public void connect() {
	}

	@Override
	public void shutdown() {
	}

	@Override
	protected void write(MessageLite mesg) throws IOException {
		byte[] data = mesg.toByteArray();
		reply.set(null);
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(host).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-protobuf");
			// The fixed length must equal the bytes written below, with header and length prefix
			// counting 8 together, or the stream is rejected.
			connection.setFixedLengthStreamingMode(data.length + 8);
			OutputStream out = connection.getOutputStream();
			out.write(kHeader);
			out.write(ProtocolUtil.littleEndian(data.length));
			out.write(data);
			out.close();
			int length = connection.getContentLength();
			// An unknown length (-1) or a body of 4 bytes or less is skipped and leaves the reply
			// null.
			if (connection.getResponseCode() == 200 && length > 4) {
				byte[] body = new byte[length];
				DataInputStream in = new DataInputStream(connection.getInputStream());
				in.readFully(body);
				in.close();
				reply.set(consumeEntity(new ByteArrayInputStream(body)));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	@Override
	protected byte[] read() {
		return reply.get();
	}
}
