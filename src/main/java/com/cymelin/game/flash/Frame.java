package com.cymelin.game.flash;

/**
 * One layer of a key frame.
 */
public class Frame {
	String name;
	FrameElement[] elements;

	Frame(String name, FrameElement[] elements) {
		this.name = name;
		this.elements = elements;
	}
}
