package com.cymelin.game.flash.xfl;

import java.io.Serializable;
import java.util.ArrayList;

public class DOMFrame implements Serializable {
	private static final long serialVersionUID = 1L;
	public int index, duration = 1, acceleration;
	public boolean motion;
	// null when the key frame is empty
	public ArrayList<DOMSymbolInstance> elements;
}
