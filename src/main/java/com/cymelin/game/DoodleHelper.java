/*
 * Platform services the game reaches through TH.helper: a device id, alerts, timed notifications,
 * rating, purchases, ads, event logging, orientation and an on-screen log switch. DefaultHelper
 * implements every one as a no-op.
 */
package com.cymelin.game;

public interface DoodleHelper {
	String uuid();
	void alert(String content);
	void addNotification(int id, long delay);
	void clearNotifications();
	void rate();
	void moreGames();
	void getServertime();
	void purchase(int id);
	boolean isAdFree();
	void showAd(boolean enable);
	void showAd(boolean enable, int type);
	void logEvent(String key);
	void logEvent(String key, String[] stringparas, Object[] params);
	void showFullScreenSmallAds(boolean enable, boolean exit);
	boolean isFullScreenSmallShowing();
	boolean isFullScreenSmallIsReady();
	void requestOrientation(boolean portrait);
	void screenLog(boolean on);

	/**
	 * Does nothing and reports an empty uuid, no ad-free state and no full-screen ad showing or
	 * ready, so the game can run with every service switched off.
	 */
	public static class DefaultHelper implements DoodleHelper {
		public String uuid() { return ""; }
		public void alert(String content) {}
		public void addNotification(int id, long delay) {}
		public void clearNotifications() {}
		public void rate() {}
		public void moreGames() {}
		public void getServertime() {}
		public void purchase(int id) {}
		public boolean isAdFree() { return false; }
		public void showAd(boolean enable) {}
		public void showAd(boolean enable, int type) {}
		public void logEvent(String key) {}
		public void logEvent(String key, String[] stringparas, Object[] params) {}
		public void showFullScreenSmallAds(boolean enable, boolean exit) {}
		public boolean isFullScreenSmallShowing() { return false; }
		public boolean isFullScreenSmallIsReady() { return false; }
		public void requestOrientation(boolean portrait) {}
		public void screenLog(boolean on) {}
	}
}
