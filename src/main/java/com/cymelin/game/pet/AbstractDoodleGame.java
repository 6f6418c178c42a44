/*
 * Base Android activity that connects the Doodle platform, in-app billing and Flurry sessions to
 * the libGDX application lifecycle, and passes each lifecycle callback on to Platform. onCreate
 * registers the server-time, full-screen-close and consume listeners. It then builds a Store from
 * twelve ThGoods, whose ids index SKU_ID, and exposes the store's billing handler to subclasses.
 * When a purchase succeeds, ThGoods credits gold or diamonds into the shared Setting preference,
 * may turn on ad-free mode, reports to PetFlurry and flushes preferences. Log output is tagged
 * with the game name.
 */
package com.cymelin.game.pet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.Store;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.flurry.android.FlurryAgent;
import com.cymelin.game.TH;
import com.cymelin.game.data.Setting;
import com.cymelin.game.data.Var;
import com.cymelin.game.pet.data.PetFlurry;
import com.cymelin.game.pet.event.ServerTimeEvent;
import com.cymelin.game.pet.screen.StartScreen;
import com.cymelin.game.utils.LogUtils;

public abstract class AbstractDoodleGame extends AndroidApplication{
	
	public Handler billHandler;
	protected Store store;
	
	/**
	 * Indexes 0 to 5 are gold packs and 6 to 11 are diamond packs, in the same price order.
	 * ThGoods ids index this array.
	 */
	private static final String SKU_ID[] = {"gold_199", "gold_499", "gold_999", "gold_1999", "gold_4999", "gold_9999", 
		"diamond_199", "diamond_499", "diamond_999", "diamond_1999", "diamond_4999", "diamond_9999"};
	
	/**
	 * Only its length of 12 is read, as the valid range for a purchase id.
	 */
	private static final int SKU_NUM[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
	
	/**
	 * One store item; id is both the SKU_ID index and the branch key in onPurchaseSuccess.
	 */
	class ThGoods extends Goods {
		
		public int id;
		
		public ThGoods(int id) {
			super(SKU_ID[id]);
			this.id = id;
		}
		
		@Override
		public void onPurchaseSuccess(Purchase m) {
			LogUtils.debug(this, "purchase success id: ");
			if(id < 0 || id >= SKU_NUM.length)
				return;
			// The price tier repeats every six ids, so id 7 (diamond_499) and id 1 (gold_499) both
			// report SHOP_DOLLAR[1].
			PetFlurry.Money_Use(Var.SHOP_DOLLAR[id % 6]);
			// Buying any pack except the cheapest of each currency (ids 0 and 6) turns on ad-free
			// mode once and hides the full-screen and banner ads.
			if(id != 0 && id != 6){
				if(!TH.pref.get(Setting.class).adFree){
					TH.pref.get(Setting.class).adFree = true;
					TH.helper.showFullScreenSmallAds(false, false);
					TH.helper.showAd(false);
				}
			}
			// Gold ids use SHOP_GOLD[id] directly. Diamond ids shift down by six, so id 8 credits
			// SHOP_DIAMOND[2]. The first purchase of each currency also fires its one-time
			// first-buy event.
			if(id < 6){
				TH.pref.get(Setting.class).gold.add(Var.SHOP_GOLD[id]);
				PetFlurry.Buy_Gold(Var.SHOP_DOLLAR[id]);
				PetFlurry.Receive_Gold("buy", Var.SHOP_GOLD[id]);
				if(!TH.pref.get(Setting.class).hasBuyGold){
					TH.pref.get(Setting.class).hasBuyGold = true;
					PetFlurry.First_Gold_Buy(Var.SHOP_DOLLAR[id]);
				}
			}else {
				TH.pref.get(Setting.class).diamond.add(Var.SHOP_DIAMOND[id - 6]);
				PetFlurry.Buy_Jewel(Var.SHOP_DOLLAR[id - 6]);
				PetFlurry.Receive_jewels("buy", Var.SHOP_DIAMOND[id - 6]);
				if(!TH.pref.get(Setting.class).hasBuyDiamond){
					TH.pref.get(Setting.class).hasBuyDiamond = true;
					PetFlurry.First_Jewel_Buy(Var.SHOP_DOLLAR[id - 6]);
				}
			}
			// Writes the credited balance and flags to storage before the sound plays, so a sound
			// failure cannot lose the purchase.
			TH.pref.flush();
			try {
			TH.sound.playSound("buygold");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Platform.setFull_Admob_ID(getString(R.string.admob_id));
		Platform.onCreate(this, false, true);
		
		Platform.setGetServerTimeListener(new Resources.GetServerTimeListener() {
			
			@Override
			public void onServerTimeRecived(long servertime) {
				Log.e("ServerTime", "ServerTime: " + servertime);
				// A negative time stores -1 in Var.serverTime to signal failure.
				if(servertime == -1 || servertime < 0){
					Log.e("ServerTime", "Get ServerTime failed, you should ues local time instead.");
					Var.serverTime = -1;
				}else {
					LogUtils.debug(this, "ServerTime: " + servertime);
					// The value is scaled by 1000 before storing, so 1234 becomes 1234000. The
					// event is posted only while StartScreen is the current screen.
					Var.serverTime = servertime * 1000;
					if(TH.game.currentScreen instanceof StartScreen)
					TH.game.bus.post(new ServerTimeEvent());
				}
			}
		});
		
		Platform.setFullScreenCloseListener(new Resources.FullScreenCloseListener() {
			
			@Override
			public void onFullSCreenClosed() {
				Log.e("FullScreenCallBack", "FullScreen Closed!");
			}
		});
		
		Platform.setInAppBillingStartConsumeListener(new Resources.InAppBillingStartConsumeListener() {
			
			@Override
			public void onInAppBillingStartConsume(IabHelper mHelper, 
					Purchase purchase, IabHelper.OnConsumeFinishedListener mConsumeFinishedListener) {
				try {
					
					// Consumption starts only when all three arguments are present. An
					// IllegalStateException from consumeAsync is printed, not rethrown.
					if(mHelper != null && purchase != null && mConsumeFinishedListener != null){
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					}else {
						Log.e("DoodleStore", "StartConsumeListener failed, mHelper = " + mHelper + ", purchase = " + purchase
								+ ", mConsumeFinishedlistener = " + mConsumeFinishedListener);
					}
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		});
		
		// Item ids 0 to 11 line up with SKU_ID, and DoodleGame.purchase posts the chosen id as the
		// message code to the billing handler.
		store = new Store(
				getString(R.string.base64EncodedPublicKey), 
				new ThGoods(0), new ThGoods(1), new ThGoods(2), 
				new ThGoods(3), new ThGoods(4), new ThGoods(5), 
				new ThGoods(6), new ThGoods(7), new ThGoods(8),
				new ThGoods(9), new ThGoods(10), new ThGoods(11));
		
		billHandler = store.getBillingHandler();
		store.onCreate(this);
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, getString(R.string.flurry_id));
		Platform.onStart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Platform.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Platform.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		Platform.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Platform.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The store gets the result first, and the superclass sees it only if the store did not
		// handle it. While store is null, the superclass is not called.
		if(store != null && !store.onActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}
	
	protected void galgo(boolean on){
		
	}
	
	@Override
	public void log(String tag, String message) {
		// Prefixes every tag with the game name and a tab. This reads TH.game, so it needs that
		// field to be set before any logging.
		super.log(TH.game.getGameName() + ":\t" + tag, message);
	}
	
	@Override
	public void debug(String tag, String message) {
		super.debug(TH.game.getGameName() + ":\t" + tag, message);
	}
	
	@Override
	public void error(String tag, String message) {
		super.error(TH.game.getGameName() + ":\t" + tag, message);
	}
}
