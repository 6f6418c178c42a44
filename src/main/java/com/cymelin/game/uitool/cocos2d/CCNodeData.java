/*
 * Wraps one resource path that a widget's options point to.
 */
package com.cymelin.game.uitool.cocos2d;

public class CCNodeData {
	private String path;

	public String getPath() {
		return path;
	}
}
