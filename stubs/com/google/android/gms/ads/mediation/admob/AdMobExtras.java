// Stand-in for Google Mobile Ads' AdMobExtras (an ad service, not rebuilt): the extras bundle
// handed to an ad request.
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

public class AdMobExtras {

	/**
	 * The bundle is dropped here, while the library keeps it.
	 */
	public AdMobExtras(Bundle extras) {
	}
}
