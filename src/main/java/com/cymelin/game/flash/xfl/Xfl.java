/*
 * A serializable holder that pairs a name with one DOMTimeline.
 */
package com.cymelin.game.flash.xfl;

import java.io.Serializable;

public class Xfl implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String name;
	
	public DOMTimeline timelines; 
	
}
