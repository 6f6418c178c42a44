/*
 * One widget-tree node holding its options and its child nodes; the child Array starts empty
 * rather than null.
 */
package com.cymelin.game.uitool.cocos2d;

import com.badlogic.gdx.utils.Array;

public class CCNode {
	private CCOption options;
	private Array<CCNode> children = new Array<CCNode>();

	public CCOption getOptions() {
		return options;
	}

	public Array<CCNode> getChildren() {
		return children;
	}
}
