/*
 * Sends each protobuf message as one HTTP POST to the host URL through OkHttp. The body is framed
 * as the four kHeader bytes, then the length bytes from ProtocolUtil.littleEndian, then the
 * message. The reply body is unframed by consumeEntity and kept in mResponse, which read hands
 * back later. connect and shutdown do nothing here, and a single request builder carrying the URL
 * and headers is reused for every post.
 */
package com.doodlemobile.gameserver.pet;

import com.doodlemobile.gameserver.codec.ProtocolUtil;
import com.google.protobuf.MessageLite;
import com.cymelin.game.utils.LogUtils;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DefaultPetHttpClient extends PetHttpClient {
	public final static MediaType PROTOBUF = MediaType  
			  .parse("application/x-protobuf; charset=utf-8");
	private Request.Builder requestBuilder = new Request.Builder();
	protected OkHttpClient client;

	public DefaultPetHttpClient(String host) {
		super(host);
		
		client = new OkHttpClient();
		
		// This replaces the builder made by the field initializer; each write calls post on this
		// shared builder, which swaps in the new body.
		requestBuilder = new Request.Builder().url(host)
				.header("Connection", "keep-alive")
				.header("Content-Type", "application/x-protobuf");
	}

	@Override
	public void connect() {
	}

	@Override
	public void shutdown() {
	}

	@Override
	protected void write(MessageLite data) throws IOException {

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		byte[] outputBytes = data.toByteArray();
		int len = outputBytes.length;

		stream.write(kHeader);
		stream.write(ProtocolUtil.littleEndian(len));
		stream.write(outputBytes);
		stream.flush();

		RequestBody body = RequestBody.create(PROTOBUF, stream.toByteArray());
		LogUtils.debug(this,"++++++++++++++ body.contentLength:\t"
				+ body.contentLength());

		try {
			Response response = client.newCall(requestBuilder.post(body).build())
					.execute();
			try {
			LogUtils.debug(this,"++++++++++++++ received data! code:\t"+response.code());
			// mResponse changes only on HTTP 200 with a body over 4 bytes. A 200 reply without such
			// a body leaves the previous reply for read(); any other code fails the write.
			if (response.code() == 200) {
				ResponseBody respBody = response.body();
				
				// OkHttp reports -1 when the length is unknown, so a reply without a declared
				// length is skipped even if it has data. Over 4 bytes means more than the length
				// prefix alone.
				if(respBody!=null && respBody.contentLength() > 4){
					 LogUtils.debug(this,"++++++++++++++ received data! body valid");
					InputStream input = respBody.byteStream();
                    if(input!=null){
                      LogUtils.debug(this,"++++++++++++++ received data!");					
                      mResponse = consumeEntity(input);
                      input.close();
                    }
				}
			} else {
				throw new IOException("HTTP " + response.code());
			}
			} finally {
				ResponseBody closingBody = response.body();
				if (closingBody != null) {
					closingBody.close();
				}
			}
		} catch (Exception e) {
			// Failures are printed, then passed to the caller as an IOException.
			e.printStackTrace();
			throw e instanceof IOException ? (IOException) e : new IOException(e);
		}
	}
	


}
