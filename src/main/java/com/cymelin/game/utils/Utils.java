/*
 * Two static fields shared across the program, the isSmall flag and one ShapeRenderer; neither is
 * set here.
 */
package com.cymelin.game.utils;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class Utils {
	public static boolean isSmall;
	public static ShapeRenderer shapeRenderer;
}
