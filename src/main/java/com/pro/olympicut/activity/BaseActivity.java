/*
 * Gives each side-menu screen a shared start-up, progress dialog and menu closing. The progress
 * calls pass straight to SmartDialog, which holds one dialog for the whole app.
 */
package com.pro.olympicut.activity;

import android.os.Bundle;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.pro.olympicut.R;
import com.pro.olympicut.fragment.MenuFragment;
import com.pro.olympicut.utils.SmartDialog;

/**
 * Parent of the screens that carry the side menu. The menu lives behind the content, in
 * R.id.menu_frame, and holds a MenuFragment.
 */
public abstract class BaseActivity extends SlidingFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBehindContentView(R.layout.menu_frame);
		// replace rather than add, so that a recreated activity swaps out the MenuFragment the
		// fragment manager restored instead of stacking a second one.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, new MenuFragment()).commit();
	}

	public void showProgressDialog() {
		SmartDialog.showProgressDialog(this);
	}

	public void hideProgressDialog() {
		SmartDialog.hideProgressDialog();
	}

	/**
	 * Brings the content back when the menu is open.
	 */
	public void closeMenu() {
		if (getSlidingMenu().isMenuShowing()) {
			getSlidingMenu().showContent();
		}
	}

	/**
	 * Package-private, so only subclasses in this package can implement it.
	 */
	abstract void updateData();
}
