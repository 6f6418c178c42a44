/*
 * Reads the name, visibility, colour and custom properties that every layout element shares from a
 * libGDX XML element. Layer and the item classes call this load first and then read their own
 * fields.
 */
package com.cymelin.game.uitool.gleed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;

/**
 * 
 * 公共属性
 */
public class CommonObject {
	/** 名称 */
	public String name = "";
	/** 是否可见 */
	public boolean visible = true;
	/** 颜色 */
	public Color color = new Color(0f, 0f, 0f, 1f);
	/** 自定义属性 */
	public Properties properties = new Properties();

	/**
	 * Texture items take their name from the asset path and their colour from TintColor; other
	 * elements use the Name attribute and FillColor. Properties are loaded in the finally block,
	 * so they are read even when the colour read fails.
	 */
	public CommonObject load(XmlReader.Element root) {
		try {
			XmlReader.Element color = null;
			String type = root.getAttribute("xsi:type");
			if (type.equals("TextureItem")) {
				// The regex splits on one backslash, so an asset_name of ui\btn yields the name
				// btn.
				String[] splits = root.getChildByName("asset_name").getText()
						.split("\\\\");
				name = splits[splits.length - 1];
				color = root.getChildByName("TintColor");
			} else {
				name = root.getAttribute("Name");
				color = root.getChildByName("FillColor");
			}
			visible = Boolean.valueOf(root.getAttribute("Visible"));
			// XML channels run from 0 to 255 and are scaled to 0 to 1, so 128 becomes about 0.502.
			this.color.r = Float.parseFloat(color.getChildByName("R").getText()) / 255;
			this.color.g = Float.parseFloat(color.getChildByName("G").getText()) / 255;
			this.color.b = Float.parseFloat(color.getChildByName("B").getText()) / 255;
			this.color.a = Float.parseFloat(color.getChildByName("A").getText()) / 255;
		} catch (GdxRuntimeException e) {
			name = root.getAttribute("Name");
			visible = Boolean.valueOf(root.getAttribute("Visible"));
		} finally {
			this.properties.load(root);
		}
		return this;
	}
}
