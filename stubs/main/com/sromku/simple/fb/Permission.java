// Stand-in for android-simple-facebook's permissions.
package com.sromku.simple.fb;

public enum Permission {
	PUBLIC_PROFILE, EMAIL, USER_FRIENDS;

	public enum Type {
	}
}
