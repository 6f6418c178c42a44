/*
 * Holds one widget's settings, with a read-only getter for each. The field initialisers give the
 * values a widget keeps when its settings leave a key out.
 */
package com.cymelin.game.uitool.cocos2d;

/** Widget options of a CocoStudio 1.x export; unset keys keep the editor's defaults. */
public class CCOption {
	/**
	 * Unlike the other fields these two are package-private; both scales start at 1, so an
	 * unscaled widget keeps its size.
	 */
	float scaleX = 1, scaleY = 1;
	/**
	 * Only text starts as the empty string; classname, name and placeHolder stay null unless set.
	 */
	private String classname, name, placeHolder, text = "";
	/**
	 * Position, size and rotation start at 0, and the anchor starts at 0.5, 0.5, the widget's
	 * centre.
	 */
	private float x, y, width, height, rotation, anchorPointX = 0.5f, anchorPointY = 0.5f;
	/**
	 * The colour channels and opacity start at 255, which is full white and opaque, and fontSize
	 * starts at 14; tag, both alignments and percent start at 0.
	 */
	private int colorR = 255, colorG = 255, colorB = 255, opacity = 255, fontSize = 14, tag, vAlignment, hAlignment, percent;
	/**
	 * Only visible starts true; the flip, password and selected flags start false.
	 */
	private boolean visible = true, flipX, flipY, passwordEnable, selectedState;
	private char passwordStyleText;
	/**
	 * Each resource reference stays null when it is absent, so callers of its getter must check
	 * for null.
	 */
	private CCNodeData fileNameData, normalData, pressedData, backGroundBoxData, frontCrossData, frontCrossDisabledData, textureData, backGroundImageData;

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public String getClassname() {
		return classname;
	}

	public String getName() {
		return name;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getAnchorPointX() {
		return anchorPointX;
	}

	public float getAnchorPointY() {
		return anchorPointY;
	}

	public float getRotation() {
		return rotation;
	}

	public boolean isVisible() {
		return visible;
	}

	public int getColorR() {
		return colorR;
	}

	public int getColorG() {
		return colorG;
	}

	public int getColorB() {
		return colorB;
	}

	public int getOpacity() {
		return opacity;
	}

	public int getTag() {
		return tag;
	}

	public CCNodeData getFileNameData() {
		return fileNameData;
	}

	public boolean isFlipX() {
		return flipX;
	}

	public boolean isFlipY() {
		return flipY;
	}

	public CCNodeData getNormalData() {
		return normalData;
	}

	public CCNodeData getPressedData() {
		return pressedData;
	}

	public String getText() {
		return text;
	}

	public int getFontSize() {
		return fontSize;
	}

	public int getvAlignment() {
		return vAlignment;
	}

	public int gethAlignment() {
		return hAlignment;
	}

	public boolean isPasswordEnable() {
		return passwordEnable;
	}

	public char getPasswordStyleText() {
		return passwordStyleText;
	}

	public String getPlaceHolder() {
		return placeHolder;
	}

	public CCNodeData getBackGroundBoxData() {
		return backGroundBoxData;
	}

	public CCNodeData getFrontCrossData() {
		return frontCrossData;
	}

	public CCNodeData getFrontCrossDisabledData() {
		return frontCrossDisabledData;
	}

	public boolean isSelectedState() {
		return selectedState;
	}

	public CCNodeData getTextureData() {
		return textureData;
	}

	public int getPercent() {
		return percent;
	}

	public CCNodeData getBackGroundImageData() {
		return backGroundImageData;
	}
}
