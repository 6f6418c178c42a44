// Stand-in for android-simple-facebook's photo.
package com.sromku.simple.fb.entities;

public class Photo {

	private byte[] image;
	private String name;

	public static class Builder {

		private final Photo p = new Photo();

		public Builder setImage(byte[] image) {
			p.image = image;
			return this;
		}

		public Builder setName(String name) {
			p.name = name;
			return this;
		}

		public Photo build() {
			return p;
		}
	}
}
