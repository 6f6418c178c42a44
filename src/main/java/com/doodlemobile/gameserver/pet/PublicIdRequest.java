/*
 * Issues visit, like, ranking and friend-list requests on the pet protocol. Visit and rank methods
 * write a request and parse the client's stored reply, giving null when that fails. sendLikes
 * reports its result through writeAndCheck instead.
 */
package com.doodlemobile.gameserver.pet;

import com.doodlemobile.gameserver.common.ProtocolCode;
import com.doodlemobile.gameserver.pet.PetOwner.PetRequest;
import com.doodlemobile.gameserver.pet.PetOwner.PetRequest.Builder;
import com.doodlemobile.gameserver.pet.PetResponse.PetRank;

import java.io.IOException;
import java.util.List;

public class PublicIdRequest extends BasicRequest {
	public PublicIdRequest(PetHttpClient client) {
		super(client);
	}
	
    /**
     * Sends the requester's level beside their id; the reply is parsed as a PetRequest.
     */
    public PetRequest randomlyVist(String myId, int myLevel){
    	Builder builder = PetRequest.newBuilder();
    	builder.setCode(ProtocolCode.RANDOM_USER_INFO);
    	builder.setId(myId);
    	builder.setLevel(myLevel);
    	return getFromServer(builder);
    }
    
    /**
     * The stranger's id goes in the name field and the requester's in id.
     */
    public PetRequest visitStranger(String myId,  String strangerId){
    	Builder builder = getBuilder();
    	builder.setCode(ProtocolCode.VISIT_USER_INFO);
    	builder.setId(myId);
    	builder.setName(strangerId);
    	
    	
    	return getFromServer(builder);
    }
    
    /**
     * Only IOException is caught here, so an unchecked exception from the write or parse still
     * reaches the caller, unlike getRank, which catches every Exception.
     */
    private PetRequest getFromServer(Builder builder){
    	PetRequest petResponse = null;
    	
		try {
			write(builder.build());
			petResponse = getResponse();
		} catch (IOException e) {
			;// Do Nothing 
		}
		
		return petResponse;
    }
    
    public boolean sendLikes(String loverId, String likerId){
    	Builder builder = PetRequest.newBuilder();
    	builder.setCode(ProtocolCode.FALL_IN_LOVE);
    	builder.setId(loverId);
    	builder.setName(likerId);
    	
    	return writeAndCheck(builder);
    }
    
    
    public PetRank getTopLevelRank(String myId, int count, int range){
    	return getRank(ProtocolCode.GET_LEVEL_RANK,myId,count,range);
    }
    
    public PetRank getTopLikerRank(String myId, int count, int range){
    	return getRank(ProtocolCode.GET_LIKER_RANK,myId,count,range);
    }
    
    /**
     * The ids travel as faceIds; an IOException yields null.
     */
    public PetRank getFacebookFriends(String myId,List<Long> uids){
    	PetRank ranking = null;
    	Builder builder = getBuilder();
    	builder.setCode(ProtocolCode.GET_FACEBOOK_FRIENDS);
    	builder.setId(myId);
    	builder.addAllFaceIds(uids);
    	try {
			write(builder.build());
			ranking = getRankResponse();
		} catch (IOException e) {
			; // Do Nothing
		}
    	
    	return ranking;
    }
    
    /**
     * count goes into the tinct field and range into shape; both rank methods share this path and
     * differ only in code.
     */
    private PetRank getRank(int rankCode, String myId, int count, int range){
    	Builder builder = getBuilder();
    	builder.setCode(rankCode);
    	builder.setId(myId);
    	builder.setTinct(count);
    	builder.setShape(range);
    	PetRank ranking = null;
		try {
			write(builder.build());
			ranking = getRankResponse();
		} catch (Exception e) {
			; // DO Nothing 
		}
    	return ranking;
    }

}
