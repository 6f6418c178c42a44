// Stand-in for android-simple-facebook's attribute factory.
package com.sromku.simple.fb.utils;

public class Attributes {

	public static PictureAttributes createPictureAttributes() {
		return new PictureAttributes();
	}
}
