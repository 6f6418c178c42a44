// Stand-in for android-simple-facebook's picture attributes.
package com.sromku.simple.fb.utils;

public class PictureAttributes {

	private PictureType type;
	private int width;
	private int height;

	/**
	 * Only SQUARE; the library also defines SMALL, NORMAL, LARGE.
	 */
	public enum PictureType {
		SQUARE
	}

	public void setType(PictureType type) {
		this.type = type;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
