package com.cymelin.game.pet.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cymelin.game.TH;
import com.cymelin.game.facebook.FacebookUser;
import com.cymelin.game.pet.data.preference.CustomerData;
import com.cymelin.game.pet.data.preference.NetsInfo;
import com.cymelin.game.pet.data.preference.PetAttributes;
import com.doodlemobile.gameserver.pet.MailBox;
import com.doodlemobile.gameserver.pet.PetHttpClient;
import com.doodlemobile.gameserver.pet.PetOwner.PetRequest.Builder;
import com.doodlemobile.gameserver.pet.PetResponse.PetRank;
import com.doodlemobile.gameserver.pet.PublicIdRequest;
import com.doodlemobile.gameserver.pet.UUIDRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The game server's request helpers, all on one client, and the pets the player likes.
 */
public class Nets {
	private static final Nets instance = new Nets();
	public PublicIdRequest pReq;
	public UUIDRequest request;
	public MailBox messanger;
	/** This device's key; the server registers the player under it. */
	public String uuid;
	/** The pet being visited. */
	public String strangerId;
	private List<String> iLike = new ArrayList<String>();

	public static Nets getInstance() {
		return instance;
	}

	public void setClient(PetHttpClient client) {
		pReq = new PublicIdRequest(client);
		request = new UUIDRequest(client);
		messanger = new MailBox(client);
		uuid = TH.helper.uuid();
	}

	/**
	 * Registers the player on first use, then sends its pet, Facebook id and room decorations.
	 */
	public void uploadSelfInfo() {
		try {
			NetsInfo info = TH.pref.get(NetsInfo.class);
			PetAttributes pet = TH.pref.get(PetAttributes.class);
			CustomerData customer = TH.pref.get(CustomerData.class);
			Builder builder = request.getBuilder().setName(pet.name)
					.setTinct(Color.rgb888(customer.getColor())).setShape(pet.shape)
					.setLevel(pet.level).addAllHome(customer.currentUse.values());
			FacebookUser me = TH.facebook.isConnected() ? TH.facebook.getUser("me") : null;
			if (me != null)
				builder.setFacebook(Long.parseLong(me.getProfile().getId()));
			if (info.objId == null)
				info.objId = request.addUserInfo(builder.setId(uuid));
			if (info.objId != null)
				request.updateUserInfo(builder.setId(info.objId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateIlikeStrangers(PetRank rank) {
		iLike = new ArrayList<String>(rank.getFavourmeList());
	}

	public boolean isIlikeShe(String id) {
		return iLike.contains(id);
	}

	public void setStrangerInfo(String id) {
		strangerId = id;
	}

	/**
	 * A heart is solid for a liked pet and faded for any other.
	 */
	public void refreshHeart(Group heart, String id) {
		heart.getColor().a = isIlikeShe(id) ? 1 : 0.5f;
	}

	/**
	 * Shows whether the visited pet is liked, and remembers a new like.
	 */
	public void refreshHeart(Group heart, boolean liked) {
		if (liked && !iLike.contains(strangerId))
			iLike.add(strangerId);
		heart.getColor().a = liked ? 1 : 0.5f;
	}
}
