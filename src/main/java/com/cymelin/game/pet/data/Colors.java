/*
 * Shared colour constants: five-entry palettes for different game items, named single colours, and
 * toColor for opaque colours from 0–255 channels. Fields are final, but the Color objects are
 * shared references, so a change made through one reference is seen by every user.
 */
package com.cymelin.game.pet.data;

import com.badlogic.gdx.graphics.Color;

public class Colors {

	/**
	 * Each palette holds five entries parsed from hex text; valid indexes are 0 to 4.
	 */
	public static final Color[] color = { Color.valueOf("6CFA02"),
			Color.valueOf("FF0244"), Color.valueOf("0049ff"),
			Color.valueOf("02FFF0"), Color.valueOf("F3E802") };

	public static final Color[] flowColors = { Color.valueOf("ffe227"),
			Color.valueOf("f13f63"), Color.valueOf("189fec"),
			Color.valueOf("01e42e"), Color.valueOf("ed3df4") };

	public static final Color[] fruitColors = { Color.valueOf("f44525"),
			Color.valueOf("e8a80b"), Color.valueOf("ff142b"),
			Color.valueOf("f8e729"), Color.valueOf("7dc216") };

	public static final Color[] bottleColors = { Color.valueOf("87c511"),
			Color.valueOf("df2113"), Color.valueOf("1a45fb"),
			Color.valueOf("b338f4"), Color.valueOf("f8cf13") };

	public static final Color[] petColors = { Color.valueOf("79e2b1"),
			Color.valueOf("5ac5ff"), Color.valueOf("f7ea68"),
			Color.valueOf("ff8282"), Color.valueOf("f3e2cc") };

	public final static Color red = new Color(1f, 0, 0, 1f);

	public static final Color yellow = new Color(1, 1, 0, 1f);

	public static final Color green = new Color(0, 1, 0, 1f);

	public static final Color blue = new Color(0, 0, 1, 1f);

	/**
	 * This is the same object as Color.WHITE, as black is Color.BLACK.
	 */
	public final static Color white = Color.WHITE;

	public static final Color black = Color.BLACK;

	public static final Color black_gray = new Color(0.25f, 0.25f, 0.25f, 1f);

	public static final Color dark_gray = new Color(0.3f, 0.3f, 0.3f, 1f);

	public static final Color gray = new Color(0.7f, 0.7f, 0.7f, 1f);

	/**
	 * Channels written as byte values over 255, e.g. 129/255 is about 0.506.
	 */
	public static final Color pink = new Color(1.0f, 1.0f / 255, 129.0f / 255,
			1f);

	public static final Color char_light = new Color(245.0f / 255,
			230.0f / 255, 184.0f / 255, 1f);

	public static final Color char_dark = new Color(76.0f / 255, 42.0f / 255,
			5.0f / 255, 1f);

	/**
	 * Divides each channel by 255 with alpha fixed at 1; toColor(255, 128, 0) gives about (1,
	 * 0.502, 0, 1).
	 */
	public static final Color toColor(int r, int g, int b) {
		return new Color(r / 255f, g / 255f, b / 255f, 1f);
	}

}
