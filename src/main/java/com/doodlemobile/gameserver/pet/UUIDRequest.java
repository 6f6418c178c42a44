/*
 * Sends user-record requests built from a caller-filled builder or a bare id: add, update,
 * clearing visitors, and fetching visitors or likers. Each method sets its code, writes, then
 * reads the reply the client stored for that write.
 */
package com.doodlemobile.gameserver.pet;

import com.doodlemobile.gameserver.common.ProtocolCode;
import com.doodlemobile.gameserver.pet.PetOwner.PetRequest;
import com.doodlemobile.gameserver.pet.PetOwner.PetRequest.Builder;
import com.doodlemobile.gameserver.pet.PetResponse.PetRank;
import com.cymelin.game.utils.LogUtils;

import java.io.IOException;

public class UUIDRequest extends BasicRequest {
	

	public UUIDRequest(PetHttpClient client) {
		super(client);
	}

	public String addUserInfo(Builder builder) {
		builder.setCode(ProtocolCode.ADD_USER_INFO);

		String uuid = null;

		try {
			write(builder.build());
			PetRequest data = getResponse();
			// The new id is taken only when the reply has no errcode; otherwise, or on an
			// IOException, null is returned.
			if(!data.hasErrcode()){
			   uuid=data.getId();
			   int code = data.getCode();
			   System.out.println("TH " + uuid + " : " + code);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return uuid;
	}

	public String updateUserInfo(Builder builder) {
		
		String result = null;
		builder.setCode(ProtocolCode.UPDATE_USER_INFO);
		
		// writeAndCheck has already parsed the reply; getResponse parses the same stored bytes
		// again to get the id, without sending a second request.
		if(writeAndCheck(builder)){
	        try {
			   result = getResponse().getId();
		        LogUtils.debug(this,"Get ID:  "+result);
	        } catch (Exception e) {
	        }
		}
		
		return result;
	}

	public boolean clearVisitors(String myId) {
		Builder builder =getBuilder();
		builder.setCode(ProtocolCode.CLEAR_VISITORS);
		builder.setId(myId);
		return writeAndCheck(builder);
	}

	public PetRank getVisitors(String myId) {

		return getVistorOrLiker(myId, ProtocolCode.GET_VISITORS);

	}

	public PetRank getLikers(String myId) {
		
		return getVistorOrLiker(myId, ProtocolCode.GET_LIKERS);
	}
	
	private PetRank getVistorOrLiker(String myId, int code){
		PetRank userIds = null;		
		Builder builder = getBuilder();
		builder.setCode(code);
		builder.setId(myId);
		try {
			write(builder.build());
			userIds = getRankResponse();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return userIds;
	}
}
