/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.cymelin.game.social.facebook;

public interface TimeSetCallback {
	void onTimeSet();
}
