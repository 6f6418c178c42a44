/*
 * One placed library symbol with its transform, pivot and colour, each null when absent.
 */
package com.cymelin.game.flash.xfl;

import java.io.Serializable;

public class DOMSymbolInstance implements Serializable {
	private static final long serialVersionUID = 1L;
	public String libraryItemName;
	public Matrix matrix;
	public Point transformationPoint;
	public Color color;
}
