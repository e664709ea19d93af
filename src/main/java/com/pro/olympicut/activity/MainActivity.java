/*
 * Main screen. It fills content_frame with a news, medals or schedule fragment, refreshes the
 * sliding menu each time it opens, shows a banner ad and starts the shared interstitial load.
 * AdmobManager reads the static me field to build the interstitial and to switch screens after an
 * ad closes.
 */
package com.pro.olympicut.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.pro.olympicut.R;
import com.pro.olympicut.fragment.BreakingNewsFragment;
import com.pro.olympicut.fragment.MedalsFragment;
import com.pro.olympicut.fragment.MenuFragment;
import com.pro.olympicut.fragment.ScheduleFragment;

public class MainActivity extends BaseActivity {
	static MainActivity me;
	private AdView mAdView;
	RelativeLayout rootadView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The first fragment is added without a back stack entry, unlike the ones from the open
		// methods.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content_frame, new BreakingNewsFragment())
				.commit();

		onSetChangeSliddingMenuData();
		// Must come before setupAds, because AdmobManager.init loads the interstitial with
		// MainActivity.me as its context.
		me = this;
		rootadView = (RelativeLayout) findViewById(R.id.rootadView);
		setupAds();
	}

	private void setupAds() {
		Bundle extras = new Bundle();
		extras.putString("appname", "olympic_news");
		extras.putString("appcat", "News & Magazines");
		AdMobExtras adExtra = new AdMobExtras(extras);

		mAdView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().addNetworkExtras(adExtra)
				.build();
		mAdView.loadAd(adRequest);
		AdmobManager.getInstance(this).init();
	}

	public static MainActivity getInstance() {
		return me;
	}

	@Override
	void updateData() {

	}

	/**
	 * Each time the menu opens, the fragment in menu_frame is cast to MenuFragment and its
	 * initData reloads the menu contents.
	 */
	private void onSetChangeSliddingMenuData() {
		SlidingMenu slidingMenu = getSlidingMenu();
		slidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
			@Override
			public void onOpen() {
				MenuFragment menuFragment = (MenuFragment) getSupportFragmentManager()
						.findFragmentById(R.id.menu_frame);
				menuFragment.initData();
			}
		});
	}

	/**
	 * When isToggle is true, this also toggles the sliding menu, as AdmobManager does after an ad.
	 * Each open method replaces content_frame under the tag fragment and adds a back stack entry
	 * with a fade transition.
	 */
	public void openBreakingNews(boolean isToggle) {
		if (isToggle) {
			toggle();
		}
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content_frame, new BreakingNewsFragment(),
						"fragment").addToBackStack(null)
				.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.commit();
	}

	public void openMedals(boolean isToggle) {
		if (isToggle) {
			toggle();
		}
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content_frame, new MedalsFragment(), "fragment")
				.addToBackStack(null)
				.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.commit();
	}

	public void openSchedule(boolean isToggle) {
		if (isToggle) {
			toggle();
		}
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content_frame, new ScheduleFragment(), "fragment")
				.addToBackStack(null)
				.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.commit();
	}

	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), 0);
	}

	public void myToggle() {
		toggle();
	}

	private long lastBackPressTime = 0;

	@Override
	public void onBackPressed() {
		// Worked case: presses 2999 ms apart give 2999 / 1000 = 2 in integer division and exit;
		// presses 3000 ms apart give 3 and only show the toast. The first press is compared with
		// 0, so it shows the toast, and every press stores its own time.
		long currentTime = System.currentTimeMillis();
		// Exit only when back is pressed twice within three seconds
		boolean doublePress = (currentTime - lastBackPressTime) / 1000 < 3;
		if (doublePress) {
			finish();
		} else {
			Toast.makeText(this, "Press back again to exit", Toast.LENGTH_LONG)
					.show();
		}
		lastBackPressTime = currentTime;
	}
}
