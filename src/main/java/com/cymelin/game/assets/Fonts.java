/*
 * Builds every bitmap font once at construction and pairs each with a white LabelStyle under the
 * same key. The default entry comes from calibri. Extra names come from the colon-separated
 * assets.font property, so TH.prop must be set before construction. Only the extra fonts get
 * linear texture filtering.
 */
package com.cymelin.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cymelin.game.TH;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有字体资源资源
 * 
 */
public class Fonts {

	private static final String PATH = "font";
	public static final String DEFAULT = "default";

	private final Map<String, BitmapFont> fonts;

	private final Map<String, Label.LabelStyle> styles;

	Fonts() {
		fonts = new HashMap<String, BitmapFont>();
		styles = new HashMap<String, Label.LabelStyle>();

		fonts.put(DEFAULT,
				new BitmapFont(Gdx.files.internal(getUrl("calibri")), false));
		styles.put(DEFAULT, new Label.LabelStyle(fonts.get(DEFAULT), Color.WHITE));
		// An extra entry named default would replace the calibri font and its style.
		final String[] needAdds = TH.prop.getProperty("assets", "assets.font").split(":");
		for (String needAdd : needAdds) {
			BitmapFont font = new BitmapFont(Gdx.files.internal(getUrl(needAdd)), false);
			fonts.put(needAdd, font);
			styles.put(needAdd, new Label.LabelStyle(font, Color.WHITE));
			font.getRegion()
					.getTexture()
					.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
	}

	private String getUrl(String name) {
		// For example, the name calibri gives font/calibri.fnt.
		return PATH + '/' + name + ".fnt";
	}

	/**
	 * return a BitmapFont instance
	 * 
	 * @param name
	 *            the font name
	 * @return the font
	 */
	public final BitmapFont getFont(String name) {
		// Returns null for a name that was not loaded; the same holds for getStyle.
		return fonts.get(name);
	}

	/**
	 * return a LabelStyle instance
	 * 
	 * @param name
	 *            the style name
	 * @return the Style
	 */
	public final Label.LabelStyle getStyle(String name) {
		return styles.get(name);
	}

}
