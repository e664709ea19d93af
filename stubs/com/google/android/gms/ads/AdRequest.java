// Stand-in for Google Mobile Ads' AdRequest (an ad service, not rebuilt): a request that takes
// the network extras the app adds and sends nothing.
package com.google.android.gms.ads;

import com.google.android.gms.ads.mediation.admob.AdMobExtras;

public class AdRequest {
	public static class Builder {
		public Builder addNetworkExtras(AdMobExtras networkExtras) {
			// The extras are dropped here, while the library's builder keeps them for the request.
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
