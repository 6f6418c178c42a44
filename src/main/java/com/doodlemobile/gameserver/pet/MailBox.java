/*
 * Sends, fetches and clears a user's messages through the shared pet client, with id holding the
 * receiver and name holding the sender. Both send methods and clear write without reading any
 * reply and swallow IOException, so callers cannot tell whether a message arrived.
 */
package com.doodlemobile.gameserver.pet;

import com.doodlemobile.gameserver.common.ProtocolCode;
import com.doodlemobile.gameserver.pet.PetOwner.PetRequest.Builder;
import com.doodlemobile.gameserver.pet.PetResponse.PetRank;

import java.io.IOException;

/**
 * Mail Box to each user
 *
 */
public class MailBox extends BasicRequest{

	public MailBox(PetHttpClient client) {
		super(client);
	}
	
	public void send(String senderId, String recevierId, String mesg){
		Builder builder = getBuilder();
		builder.setCode(ProtocolCode.SEND_MESSAGE);
		builder.setId(recevierId);
		builder.setName(senderId);
		builder.setMail(mesg);
		try {
			write(builder.build());
		} catch (IOException e) {
			;
		}
	}
	
	/**
	 * Carries errCode in place of a text body.
	 */
	public void send(String senderId, String recevierId, int errCode){
		Builder builder = getBuilder();
		builder.setCode(ProtocolCode.SEND_MESSAGE);
		builder.setId(recevierId);
		builder.setName(senderId);
		builder.setErrcode(errCode);
		try {
			write(builder.build());
		} catch (IOException e) {
			;
		}
	}
	
	/**
	 * Returns null if the write or read throws; otherwise the result is parsed from the client's
	 * stored last reply.
	 */
	public PetRank get(String receiverId){
		Builder builder = getBuilder();
		builder.setCode(ProtocolCode.GET_MESSAGES);
		builder.setId(receiverId);
		PetRank ranking = null;
		try {
			write(builder.build());
			ranking = getRankResponse();
		} catch (IOException e) {
			;
		}
		return ranking;
	}
	
	public void clear(String myId){
		Builder builder = getBuilder();
		builder.setCode(ProtocolCode.CLEAR_MESSAGES);
		builder.setId(myId);
		try {
			write(builder.build());
		} catch (IOException e) {
			;
		}
	}

}
