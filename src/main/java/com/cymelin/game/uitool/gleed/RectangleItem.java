/*
 * Reads a rectangle's position and size after the shared attributes.
 */
package com.cymelin.game.uitool.gleed;

import com.badlogic.gdx.utils.XmlReader;

/**
 * 
 * 拉伸显示对象
 */
public class RectangleItem extends CommonObject {
	/** 位置 */
	public float x = 0, y = 0;
	/** 大小 */
	public float w = 0, h = 0;

	@Override
	public RectangleItem load(XmlReader.Element root) {
		super.load(root);
		XmlReader.Element position = root.getChildByName("Position");
		x = Float.parseFloat(position.getChildByName("X").getText());
		// Only Y changes sign: a file value of 100 is stored as -100, while X, width and height
		// are kept as read.
		y = -Float.parseFloat(position.getChildByName("Y").getText());
		w = Float.parseFloat(root.getChildByName("Width").getText());
		h = Float.parseFloat(root.getChildByName("Height").getText());
		return this;
	}
}
