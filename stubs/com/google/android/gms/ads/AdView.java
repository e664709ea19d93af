// Stand-in for Google Mobile Ads' banner view (an ad service, not rebuilt): a plain view for the
// layouts that shows a placeholder banner once an ad is requested. Nothing goes to a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * This is a TextView here, while the library's AdView is a ViewGroup.
 */
public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(0xFFFFE082);
		setText("AD");
	}
}
