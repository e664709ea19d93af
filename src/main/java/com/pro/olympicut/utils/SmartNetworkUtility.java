/*
 * Tells callers whether a network connection exists, so they can skip a request when it does not.
 */
package com.pro.olympicut.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SmartNetworkUtility {

	/**
	 * True when the active network is connected.
	 */
	public static boolean isConnected(Context context) {
		// context must not be null.
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, for example in
		// airplane mode, and that case counts as not connected.
		return activeNetwork != null && activeNetwork.isConnected();
	}
}
