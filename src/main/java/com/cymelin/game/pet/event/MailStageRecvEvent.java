/*
 * Holds a pet rank response and an integer selection, both set by the constructor and left
 * publicly writable.
 */
package com.cymelin.game.pet.event;

import com.doodlemobile.gameserver.pet.PetResponse;

public class MailStageRecvEvent {

	public PetResponse.PetRank petRank;
	public int selection;

	public MailStageRecvEvent(PetResponse.PetRank rank,int s) {
		petRank=rank;
		selection=s;
	}

}
