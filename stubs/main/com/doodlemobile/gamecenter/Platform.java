// Stand-in for the Doodle Mobile game-center SDK facade (ads, more games, server time).
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.fullscreen.Resources;

public class Platform {

	private static final String TAG = "Platform";
	private static String admobId;
	private static Activity activity;
	private static Handler handler;
	private static Resources.GetServerTimeListener serverTimeListener;

	public static void setFull_Admob_ID(String id) {
		admobId = id;
	}

	public static void onCreate(Activity a, boolean b1, boolean b2) {
		activity = a;
		handler = new Handler(a.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2:
					Log.i(TAG, "would open the more-games page");
					break;
				case 5:
					Log.i(TAG, "would show a banner in " + msg.obj);
					break;
				case 6:
					Log.i(TAG, "would hide the banner");
					break;
				case 9:
					Log.i(TAG, "would show a small full-screen ad " + admobId);
					break;
				case 16:
					Log.i(TAG, "would hide the small full-screen ad");
					break;
				case 17:
					Log.i(TAG, "would show the exit full-screen ad");
					break;
				}
			}
		};
	}

	public static Activity getActivity() {
		return activity;
	}

	public static Handler getHandler(Context context) {
		return handler;
	}

	public static void onStart() {
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onStop() {
	}

	public static void onDestroy() {
		activity = null;
	}

	public static boolean isFullScreenShowing() {
		return false;
	}

	public static boolean isFullScreenSmallShowing() {
		return false;
	}

	public static boolean isFullScreenSmallIsReady() {
		return false;
	}

	public static void setGetServerTimeListener(Resources.GetServerTimeListener l) {
		serverTimeListener = l;
	}

	public static void setFullScreenCloseListener(Resources.FullScreenCloseListener l) {
	}

	public static void setInAppBillingStartConsumeListener(Resources.InAppBillingStartConsumeListener l) {
	}

	public static void getServerTime() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				serverTimeListener.onServerTimeRecived(System.currentTimeMillis() / 1000);
			}
		});
	}

	public static void getTestServerTime() {
		getServerTime();
	}
}
