/*
 * Wraps Log.d so that debug messages appear only in debug builds.
 */
package com.pro.olympicut.utils;

import android.util.Log;

import com.pro.olympicut.BuildConfig;

public class SmartLogUtility {
	/**
	 * The tests read screen reports under this tag.
	 */
	private static final String TAG = "olympicut";

	/**
	 * Writes to the debug log in debug builds only.
	 */
	public static void logD(String message) {
		if (BuildConfig.DEBUG) {
			Log.d(TAG, message);
		}
	}
}
