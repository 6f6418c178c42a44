// Stand-in for the Doodle Mobile in-app billing helper.
package com.doodlemobile.gamecenter.billing.util;

import android.util.Log;

public class IabHelper {

	public interface OnConsumeFinishedListener {
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		Log.i("IabHelper", "consumed " + purchase);
	}
}
