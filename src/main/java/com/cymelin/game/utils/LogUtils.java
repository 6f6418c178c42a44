/*
 * Thin static front over the libGDX Gdx.app logger: each debug, log and error overload turns its
 * tag argument into a string with tag() and forwards to the same level on Gdx.app. The varargs
 * overloads format first under Locale.US, so numbers print the same whatever the device locale,
 * and Gdx.app must exist before any call.
 */
package com.cymelin.game.utils;

import com.badlogic.gdx.Gdx;

import java.util.Locale;

public class LogUtils {

	/**
	 * Null gives "null", a String is used as given, a Class gives its simple name and any other
	 * object gives its runtime class's simple name, so callers can simply pass this.
	 */
	private static String tag(Object obj) {
		return obj == null ? "null" : obj instanceof String ? (String) obj : obj instanceof Class ? ((Class<?>) obj).getSimpleName() : obj.getClass()
				.getSimpleName();
	}

	public static void debug(final Object tag, final String message) {
		Gdx.app.debug(tag(tag), message);
	}

	public static void debug(final Object tag, final String format, final Object... args) {
		debug(tag, String.format(Locale.US, format, args));
	}

	public static void debug(final Object tag, final String message, final Exception exception) {
		Gdx.app.debug(tag(tag), message, exception);
	}

	public static void log(final Object tag, final String message) {
		Gdx.app.log(tag(tag), message);
	}

	public static void log(final Object tag, final String format, final Object... args) {
		log(tag, String.format(Locale.US, format, args));
	}

	public static void log(final Object tag, final String message, final Exception exception) {
		Gdx.app.log(tag(tag), message, exception);
	}

	public static void error(final Object tag, final String message) {
		Gdx.app.error(tag(tag), message);
	}

	public static void error(final Object tag, final String format, final Object... args) {
		error(tag, String.format(Locale.US, format, args));
	}

	public static void error(final Object tag, final String message, final Exception exception) {
		Gdx.app.error(tag(tag), message, exception);
	}
	
	public static final void setLogLevel(int logLevel){
		Gdx.app.setLogLevel(logLevel);
	}
	
}
