/*
 * Keeps at most one progress dialog in a static field.
 */
package com.pro.olympicut.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time, shown while a page loads.
 */
public class SmartDialog {
	private static ProgressDialog progressDialog;

	public static void showProgressDialog(Context context) {
		// Hides any earlier dialog first, so a second show never leaves an older dialog on screen
		// with no reference to it.
		hideProgressDialog();
		progressDialog = ProgressDialog.show(context, null, "Loading...");
	}

	public static void hideProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so a dialog from a finished screen is not
		// kept.
		progressDialog = null;
	}
}
