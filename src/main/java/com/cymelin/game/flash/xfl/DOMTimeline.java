/*
 * Layers of a timeline, top layer first as the file lists them.
 */
package com.cymelin.game.flash.xfl;

import java.io.Serializable;
import java.util.ArrayList;

public class DOMTimeline implements Serializable {
	private static final long serialVersionUID = 1L;
	public ArrayList<DOMLayer> layers = new ArrayList<DOMLayer>();
}
