/*
 * An x, y pair; Parser fills it from a transformationPoint.
 */
package com.cymelin.game.flash.xfl;

import java.io.Serializable;

public class Point implements Serializable {
	private static final long serialVersionUID = 1L;
	public float x, y;
}
