/*
 * Shows an AdSense ad in the activity's ad_area view, building the request from fixed account
 * values and a keyword picked at random from KEYWORDS; initAdArea is the static entry point and
 * hands off to the shared instance.
 */
package com.melverio.game.cloudy.global;

import android.app.Activity;
import android.view.View;

import com.melverio.Ad;
import com.melverio.game.cloudy.R;
import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;

import java.util.Random;

public class AdController implements Ad {
	public static final String CLIENT_ID = "YOUR_ADSENSE_CLIENT_ID";
	public static final String COMPANY_NAME = "SampleStudio";
	public static final String APP_NAME = "Cloudy";
	public static final String[] KEYWORDS = new String[]{"puzzle"};
	public static final String CHANNEL_ID = "YOUR_ADSENSE_CHANNEL_ID";
	
	private static Random _randomSrc = new Random(); 
	
	public static final AdController INSTANCE = new AdController();
	
	public static void initAdArea(final Activity activity, final boolean bottom) {
		// The layout must contain ad_area as a GoogleAdView, otherwise the cast throws.
		final GoogleAdView adsView = (GoogleAdView) activity.findViewById(R.id.ad_area);
		INSTANCE.show(activity, adsView, bottom);
	}

	@Override
	public void show(final Activity activity, final GoogleAdView adsView,
			final boolean bottom) {
		adsView.setVisibility(View.VISIBLE);
		// With a single keyword the pick is always that keyword.
		final String keyword = KEYWORDS[_randomSrc.nextInt(KEYWORDS.length)];
		// An ad placed at the bottom expands upward, and one at the top expands downward.
		AdSenseSpec adSenseSpec = new AdSenseSpec(CLIENT_ID)
						.setCompanyName(COMPANY_NAME)
						.setAppName(APP_NAME)
						.setKeywords(keyword)
						.setAdType(AdSenseSpec.AdType.TEXT_IMAGE)
						.setChannel(CHANNEL_ID)
						.setExpandDirection(bottom ? AdSenseSpec.ExpandDirection.TOP : AdSenseSpec.ExpandDirection.BOTTOM);
		// Test ads are requested only when DEBUG is set.
		if (Constants.DEBUG) {
			adSenseSpec.setAdTestEnabled(true);
		} else {
			adSenseSpec.setAdTestEnabled(false);
		}
		// Refreshes the ad every 180 seconds.
		adsView.setAutoRefreshSeconds(3 * 60);
		adsView.showAds(adSenseSpec);
	}

}
