/*
 * Concrete activity that serves the game's DoodleHelper requests. Ad, rate, more-games and billing
 * requests become Handler messages, most delayed by delay milliseconds. The Facebook API is
 * created in onCreate and gets pause, resume and activity results before the superclass does.
 */
package com.cymelin.game.pet;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.doodlemobile.gamecenter.Platform;
import com.flurry.android.FlurryAgent;
import com.cymelin.game.DoodleHelper;
import com.cymelin.game.GameNotifier;
import com.cymelin.game.TH;
import com.cymelin.game.THGame;
import com.cymelin.game.data.Setting;
import com.cymelin.game.facebook.IFacebookApi;
import com.cymelin.game.social.facebook.THFacebookApi;
import com.cymelin.game.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class DoodleGame extends AbstractDoodleGame implements DoodleHelper{

	/**
	 * Handles only message 1, which opens the store page for rating.
	 */
	MyHandler myHandler = new MyHandler();
	private static final long delay = 100;
	private IFacebookApi facebookApi;
    /**
     * Set after a banner request so that repeated showAd(true) calls send nothing until the banner
     * is hidden.
     */
    private boolean isAdShow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		facebookApi = new THFacebookApi(this);
	}
	
	@Override
	protected void onPause() {
		if(facebookApi instanceof THFacebookApi)
		((THFacebookApi) facebookApi).onPause();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		if(facebookApi instanceof THFacebookApi)
		((THFacebookApi) facebookApi).onResume();
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(facebookApi instanceof THFacebookApi)
		((THFacebookApi) facebookApi).onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public String uuid() {
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);  
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(  
		            Context.WIFI_SERVICE);  
		WifiInfo info = wifi.getConnectionInfo();  
		// Concatenates the device id and the Wi-Fi MAC. A null part becomes the text "null" in the
		// result.
		String uuid = tm.getDeviceId() + info.getMacAddress();
		return uuid;
	}
	

	@Override
	public void alert(final String content) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(DoodleGame.this, content, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	public void addNotification(int id, long delay){
		GameNotifier.add(this, id, delay);
	}

	@Override
	public void clearNotifications() {
		GameNotifier.clear(this);
	}

	@Override
	public void rate() {
		// Delivered to myHandler after delay, where case 1 starts the market intent.
		myHandler.sendEmptyMessageDelayed(1, delay);
	}

	@Override
	public void moreGames() {
		try {
			if(Platform.getActivity() != null)
				Platform.getHandler(this).sendEmptyMessageDelayed(2, delay);
		} catch (Exception e) {
		}
	}
	
	@Override
	public void getServertime() {
		if(THGame.isTest){
			Platform.getTestServerTime();
		}else{
			Platform.getServerTime();
		}
	}

	@Override
	public void purchase(int id) {
		try {
			// id is the ThGoods index from 0 to 11. A failure to send is only logged, with no
			// retry.
			billHandler.sendEmptyMessageDelayed(id, delay);
		} catch (Exception e) {
			LogUtils.debug(DoodleGame.class, "Purchase: " + id);
		}
	}
	
	@Override
	public boolean isAdFree() {
		return TH.pref.get(Setting.class).adFree;
	}
	
	@Override
	public void showAd(final boolean enable) {
		// Type 0 takes the bottom placement.
		showAd(enable, 0);
	}
	
	@Override
	public void showAd(final boolean enable, int type) {
		try {
			LogUtils.debug(this, "show admob;	" + enable);
			if (enable) {
				// Ad-free players never get a banner. Only one show request is sent until it is
				// hidden.
				if (!isAdFree() && !isAdShow) {
					// banner at the top for type 1, otherwise at the bottom
					Message.obtain(Platform.getHandler(this), 5, 14,
							type == 1? 10 : 12, type == 1? new Rect(0, 0, 480, 100) : new Rect(0, 700, 480, 800)).sendToTarget();
							isAdShow = true;
				}
			} else {
				// The hide message is sent even when no banner was shown.
				Platform.getHandler(this).sendEmptyMessage(6);
				isAdShow = false;
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void logEvent(String key) {
		FlurryAgent.logEvent("TH_" + key);
	}

	@Override
	public void logEvent(String key, String[] stringparas, Object[] params) {
		Map<String, String> map = new HashMap<String, String>();
		// The two arrays are parallel. A params array shorter than stringparas throws
		// ArrayIndexOutOfBoundsException, and a null element throws NullPointerException.
		for(int i = 0;i < stringparas.length;i++){
			map.put(stringparas[i], params[i].toString());
		}
		FlurryAgent.logEvent("TH_" + key, map);
	}

	public IFacebookApi getFacebookApi() {
		return facebookApi;
	}
	
	@Override
	public void showFullScreenSmallAds(boolean enable, boolean exit) {
		// Showing is skipped for ad-free players. With exit set, message 17 carrying true is sent
		// at once; otherwise message 9 is sent after delay. Hiding ignores ad-free and sends
		// message 16 only when no full-screen ad is showing.
		if(enable){
			if(!isAdFree()){
				if(exit){
					if(Platform.getActivity() != null){
						Message msg = Platform.getHandler(this).obtainMessage(17, Boolean.valueOf(true));
						Platform.getHandler(this).sendMessage(msg);
					}
				}else{
					if(Platform.getActivity() != null){
						Platform.getHandler(this).sendEmptyMessageDelayed(9, delay);
					}
				}
			}
		}else{
			if(!Platform.isFullScreenShowing()){
				if(Platform.getActivity() != null){
					Platform.getHandler(this).sendEmptyMessageDelayed(16, delay);
				}
			}
		}
	}
	
	@Override
	public boolean isFullScreenSmallShowing() {
		// Ad-free players always get false, whatever Platform reports.
		return isAdFree() ? false : Platform.isFullScreenSmallShowing();
	}
	
	@Override
	public boolean isFullScreenSmallIsReady() {
		return isAdFree() ? false : Platform.isFullScreenSmallIsReady(); 
	}
	@Override
	public void requestOrientation(boolean portrait) {
		if(portrait)
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	@Override
	public void screenLog(boolean on) {
		// The base galgo body is empty, so the effect depends on a subclass override.
		galgo(on);
	}
	
	class MyHandler extends Handler{
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				try {
					Uri uri = Uri.parse("market://details?id=" + getPackageName()); 
					Intent it = new Intent(Intent.ACTION_VIEW, uri); 
					startActivity(it); 
					LogUtils.debug(DoodleGame.class, "Rate");
				} catch (Exception e) {
				}
				
				break;

			default:
				break;
			}
			// Called for every message, after the case-1 handling.
			super.handleMessage(msg);
		}
	}

}
