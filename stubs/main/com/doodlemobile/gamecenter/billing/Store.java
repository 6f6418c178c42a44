// Stand-in for the Doodle Mobile billing store (in-app billing); a purchase ends unpaid.
package com.doodlemobile.gamecenter.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.billing.util.Purchase;

public class Store {

	/** Set by tests only: purchases then succeed. */
	public static boolean paid;
	private final Handler handler;

	public Store(String base64PublicKey, final Goods... goods) {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (paid)
					goods[msg.what].onPurchaseSuccess(new Purchase());
				else
					Log.i("Store", "purchase of " + goods[msg.what].sku + " not paid");
			}
		};
	}

	public Handler getBillingHandler() {
		return handler;
	}

	public void onCreate(Activity activity) {
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
