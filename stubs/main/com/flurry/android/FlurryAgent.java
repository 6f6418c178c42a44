// Stand-in for the Flurry analytics agent; sessions and events go to the Android log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

	private static final String TAG = "Flurry";

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "session start " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session end");
	}

	public static void logEvent(String event) {
		Log.i(TAG, event);
	}

	public static void logEvent(String event, Map<String, String> params) {
		Log.i(TAG, event + " " + params);
	}
}
