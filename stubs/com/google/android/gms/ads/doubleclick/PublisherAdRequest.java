// Stand-in for Google Mobile Ads' PublisherAdRequest (an ad service, not rebuilt): a request
// that takes the network extras AdmobManager adds and sends nothing.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.mediation.admob.AdMobExtras;

public class PublisherAdRequest {
	public static class Builder {
		public Builder addNetworkExtras(AdMobExtras networkExtras) {
			// The extras are dropped, while the library keeps them for the request.
			return this;
		}

		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
