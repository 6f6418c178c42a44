/*
 * Wraps one pet request object, stored as given in a public, writable field.
 */
package com.cymelin.game.pet.event;

import com.doodlemobile.gameserver.pet.PetOwner;

public class RandomVisitEvent {

	public PetOwner.PetRequest petRequest;

	public RandomVisitEvent(PetOwner.PetRequest r) {
		petRequest = r;
	}

}
