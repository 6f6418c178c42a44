/*
 * Reads a sprite's position, origin, scale, rotation and flip flags after the shared attributes.
 * The field defaults apply only until load overwrites them.
 */
package com.cymelin.game.uitool.gleed;

import com.badlogic.gdx.utils.XmlReader;

/** 图片显示对象 */
public class TextureItem extends CommonObject {
	/** 位置 */
	public float x = 0, y = 0;
	/** scale */
	public float scaleX = 1f, scaleY = 1f;
	/** origin */
	public float originX = 1f, originY = 1f;
	/** 旋转角度 */
	public float rotation = 0f;
	/** 水平翻转 */
	public boolean flipH = false;
	/** 垂直翻转 */
	public boolean flipV = false;

	@Override
	public TextureItem load(XmlReader.Element root) {
		super.load(root);
		XmlReader.Element position = root.getChildByName("Position");
		x = Float.parseFloat(position.getChildByName("X").getText());
		// Y is negated as in RectangleItem, so 40 in the file becomes -40. The origin below is not
		// negated.
		y = -Float.parseFloat(position.getChildByName("Y").getText());
		XmlReader.Element origin = root.getChildByName("Origin");
		originX = Float.parseFloat(origin.getChildByName("X").getText());
		originY = Float.parseFloat(origin.getChildByName("Y").getText());
		XmlReader.Element scale = root.getChildByName("Scale");
		scaleX = Float.parseFloat(scale.getChildByName("X").getText());
		scaleY = Float.parseFloat(scale.getChildByName("Y").getText());
		// Rotation is stored exactly as read, with no unit conversion.
		rotation = Float.parseFloat(root.getChildByName("Rotation").getText());
		// Boolean.parseBoolean returns true only for "true" in any letter case; any other text
		// gives false.
		flipH = Boolean.parseBoolean(root.getChildByName("FlipHorizontally")
				.getText());
		flipV = Boolean.parseBoolean(root.getChildByName("FlipVertically")
				.getText());
		return this;
	}

}
