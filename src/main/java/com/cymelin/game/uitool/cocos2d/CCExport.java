/*
 * Holds the root CCNode of an exported widget tree, returned by getWidgetTree.
 */
package com.cymelin.game.uitool.cocos2d;

public class CCExport {
	private CCNode widgetTree;

	public CCNode getWidgetTree() {
		return widgetTree;
	}
}
