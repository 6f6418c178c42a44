package com.cymelin.game.pet.util;

import com.cymelin.game.pet.role.PetState;

import java.util.Comparator;
import java.util.PriorityQueue;

/** Need states of the pet; peek() gives the one of highest value. */
public class PetPriorityQueue extends PriorityQueue<PetState> {
	public PetPriorityQueue() {
		super(11, new Comparator<PetState>() {
			@Override
			public int compare(PetState a, PetState b) {
				return b.value - a.value;
			}
		});
	}
}
