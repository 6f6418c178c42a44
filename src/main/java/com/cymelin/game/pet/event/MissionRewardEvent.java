/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.cymelin.game.pet.event;

public class MissionRewardEvent {




}
