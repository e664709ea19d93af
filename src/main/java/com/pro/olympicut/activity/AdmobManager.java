/*
 * Keeps one shared interstitial ad, loads it with extra request values, and shows it at most once
 * every four minutes. After the ad closes it opens a MainActivity screen or starts
 * DetailBreakingActivity. Each load builds the ad on MainActivity.me, so loading works only once
 * that activity has set it. A connectivity broadcast also starts a load when the device is online
 * and no ad is ready.
 */
package com.pro.olympicut.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

@SuppressLint("NewApi")
public class AdmobManager extends BroadcastReceiver {
	/**
	 * Created on the first getInstance call; the context argument isn't read.
	 */
	private static AdmobManager adManager = null;

	public static AdmobManager getInstance(Context context) {

		if (adManager == null) {
			adManager = new AdmobManager();

		}
		return adManager;
	}

	public PublisherInterstitialAd adFull;

	/**
	 * Cleared when an ad is shown and set back by a delayed handler post four minutes later.
	 */
	public boolean allowShowQCFull = true;

	public void init() {
		loadQuangCaoFull();
	}

	/**
	 * Each non-null argument goes into the Bundle under its own key, and null arguments are left
	 * out. The bundle reaches the request as AdMob network extras.
	 */
	public PublisherAdRequest getAdRequest(String appname, String appcat,
			String adposition, String appviews) {
		Bundle extras = new Bundle();
		if (appname != null)
			extras.putString("appname", appname);
		if (appcat != null)
			extras.putString("appcat", appcat);
		if (adposition != null)
			extras.putString("adposition", adposition);
		if (appviews != null)
			extras.putString("appviews", appviews);

		AdMobExtras extraFB = new AdMobExtras(extras);
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
				.addNetworkExtras(extraFB).build();
		return adRequest;
	}

	/**
	 * Builds a new interstitial on every call and drops the reference to the previous one. The
	 * onAdClosed listeners call this, so the next show has a fresh ad.
	 */
	public void loadQuangCaoFull() {

		PublisherAdRequest adRequest = getAdRequest("olympic_news",
				"News & Magazines", "bottom", "100");
		if (adFull != null) {
			adFull = null;
		}
		adFull = new PublisherInterstitialAd(MainActivity.me);

		adFull.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		adFull.loadAd(adRequest);
		adFull.getAdUnitId();
	}

	/**
	 * Does nothing when the gate is closed or no ad has loaded, so the screen change happens only
	 * after an ad is shown and closed. Positions 1, 2 and 3 open breaking news, schedule and
	 * medals with the menu toggled, 700 ms after the close.
	 */
	public void showQuangCaoFull(final int position) {
		if (allowShowQCFull)
			if (this.adFull.isLoaded()) {
				AdListener adListener = new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						loadQuangCaoFull();
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							public void run() {
								switch (position) {
								case 1:
									MainActivity.me.openBreakingNews(true);
									break;
								case 2:
									MainActivity.me.openSchedule(true);
									break;
								case 3:
									MainActivity.me.openMedals(true);
									break;
								default:
									break;
								}
							}
						}, 700);
					}
				};
				adFull.setAdListener(adListener);
				adFull.show();
				// Blocks further shows for 4 * 60 * 1000 = 240000 ms, counted from when the ad is
				// shown, not from when it is closed.
				allowShowQCFull = false;
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						allowShowQCFull = true;
					}
				}, 4 * 60 * 1000);
			}
	}

	/**
	 * Same gate and timing as showQuangCaoFull. After the close, position 1 starts
	 * DetailBreakingActivity from the given context, and any other position does nothing.
	 */
	public void showQuangCaoFull_Option_1(final int position, final Context context) {
		if (allowShowQCFull)
			if (this.adFull.isLoaded()) {
				AdListener adListener = new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						loadQuangCaoFull();
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							public void run() {
								switch (position) {
								case 1: {
									Intent intent = new Intent(context,
											DetailBreakingActivity.class);
									context.startActivity(intent);
								}
									break;
								default:
									break;
								}
							}
						}, 700);
					}
				};
				adFull.setAdListener(adListener);
				adFull.show();
				allowShowQCFull = false;
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						allowShowQCFull = true;
					}
				}, 4 * 60 * 1000);
			}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Loading needs MainActivity.me as the ad's context, so broadcasts that arrive before it
		// is set are ignored.
		if (MainActivity.me != null) {

			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
			boolean isOnline = (activeNetwork != null && activeNetwork
					.isConnected());

			if (isOnline) {
				// A ready ad is kept, and a reload happens only when there is none. The system
				// makes a new receiver for each broadcast, so the shared instance is the one loaded.
				AdmobManager shared = getInstance(context);
				if (shared.adFull == null || !shared.adFull.isLoaded()) {
					shared.loadQuangCaoFull();

				}
			}
		}
	}
}
