/*
 * A named timeline layer and its key frames in file order.
 */
package com.cymelin.game.flash.xfl;

import java.io.Serializable;
import java.util.ArrayList;

public class DOMLayer implements Serializable {
	private static final long serialVersionUID = 1L;
	public String name;
	public ArrayList<DOMFrame> frames = new ArrayList<DOMFrame>();
}
