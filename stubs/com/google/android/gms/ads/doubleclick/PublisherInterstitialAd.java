// Stand-in for Google Mobile Ads' PublisherInterstitialAd (an ad service, not rebuilt): loadAd
// fills at once, and show() empties the ad and tells the listener it closed, as if the user had
// closed it. Nothing goes to a network.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void loadAd(PublisherAdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (adListener != null) {
			// This is called synchronously inside show(), while the library calls it later, after
			// the user dismisses the ad.
			adListener.onAdClosed();
		}
	}
}
