/*
 * Base for the pet request classes. It builds PetRequest messages, sends them through a shared
 * PetHttpClient, and parses the bytes that client kept from its last reply as either a PetRequest
 * or a PetRank. A write must come before the read meant to match it, because the client only hands
 * back whatever reply it last stored.
 */
package com.doodlemobile.gameserver.pet;

import com.doodlemobile.gameserver.common.ProtocolCode;
import com.doodlemobile.gameserver.pet.PetOwner.PetRequest;
import com.doodlemobile.gameserver.pet.PetOwner.PetRequest.Builder;
import com.doodlemobile.gameserver.pet.PetResponse.PetRank;
import com.google.protobuf.MessageLite;
import com.cymelin.game.utils.LogUtils;

import java.io.IOException;

public class BasicRequest {
	private PetHttpClient petRequest;
	
	public BasicRequest(PetHttpClient myClient){
		petRequest = myClient;
	}
	
	protected void write(MessageLite mesg) throws IOException {
		petRequest.write(mesg);
	}
	public Builder getBuilder(){
		return PetRequest.newBuilder();
	}
	
	/**
	 * A null client or null bytes are only logged here, so the read or parse that follows decides
	 * what is thrown.
	 */
	protected PetRequest getResponse() throws IOException{
	    if(petRequest == null){
	    	LogUtils.debug(this, "petRequest is null!");
	    }
	    byte[] reads = petRequest.read();
	    if(reads == null){
	    	LogUtils.debug(this,"reads is null!");
	    }
	    PetRequest petResponse = PetRequest.getDefaultInstance().getParserForType().parseFrom(reads);
	    return petResponse;
	}
	
	/**
	 * Parses the same stored bytes as getResponse, so calling both after one write reads one reply
	 * twice.
	 */
	protected PetRank getRankResponse() throws IOException{
		byte[] reads = petRequest.read();
	    PetRank petResponse = PetRank.getDefaultInstance().getParserForType().parseFrom(reads);
	    return petResponse;
	}
	
	/**
	 * True only when the reply's response field equals RESPONSE_RESULT_NOT_FOUND; any failure,
	 * such as no reply, gives false.
	 */
	protected boolean writeAndCheck(Builder builder){
		boolean success = false;
		try {
			LogUtils.debug(this,"++++++++ Begin Write !");
			write(builder.build());
			LogUtils.debug(this,"++++++++ Begin End !");
			PetRequest data =getResponse();
			LogUtils.debug(this,"++++++++ Begin Get !");
			if(data.getResponse() == ProtocolCode.RESPONSE_RESULT_NOT_FOUND){
				success = true;
			}
		} catch (Exception e) {
			success = false;
		}
		return success;
	}
}
