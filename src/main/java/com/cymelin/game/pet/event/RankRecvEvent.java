/*
 * Bundles a pet rank response, an integer selection and a global flag, each assigned unchanged by
 * the constructor into public fields.
 */
package com.cymelin.game.pet.event;

import com.doodlemobile.gameserver.pet.PetResponse;

public class RankRecvEvent {

	public PetResponse.PetRank petRank;
	public int selection;
	public boolean isGloble;


	public RankRecvEvent(PetResponse.PetRank rank, int s, boolean isGloble) {
		petRank = rank;
		selection = s;
		this.isGloble = isGloble;
	}

}
