/*
 * Routes the app's screen reports into SmartLogUtility, so each report becomes one debug log line
 * under its tag and produces nothing in a release build.
 */
package com.pro.olympicut;

import android.app.Application;

import com.pro.olympicut.utils.SmartLogUtility;

/**
 * The application named in the manifest. Screen names are reported through sendAnalyticScreen;
 * no analytics service is linked, so each name is written to the debug log.
 */
public class MyApp extends Application {

	public static void sendAnalyticScreen(String screenName) {
		SmartLogUtility.logD("Screen: " + screenName);
	}
}
