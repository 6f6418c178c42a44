/*
 * Alpha multiplier of an instance's colour; 1 leaves alpha unchanged.
 */
package com.cymelin.game.flash.xfl;

import java.io.Serializable;

public class Color implements Serializable {
	private static final long serialVersionUID = 1L;
	public double alphaMultiplier = 1;
}
