/*
 * Shows a fixed no-connection layout as a plain Dialog and takes nothing but a context.
 */
package com.pro.olympicut.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.pro.olympicut.R;

/**
 * Tells the user that there is no internet connection. Callers request window features before
 * show, so the content is set in onCreate.
 */
public class CheckInternet extends Dialog {

	public CheckInternet(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content is set here, not in the constructor, because Android rejects window feature
		// requests once content is added.
		setContentView(R.layout.dialog_checkinternet);
	}
}
