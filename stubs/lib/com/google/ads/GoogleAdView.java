/*
 * Stand-in for the AdSense for Mobile Apps view (com.google.ads.GoogleAdView),
 * which can't be had here. It fetches and shows no ads: it keeps the spec and
 * refresh period it is handed, so that callers can be checked.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GoogleAdView extends View {

	private AdSenseSpec _spec;

	private int _autoRefreshSeconds;

	public GoogleAdView(Context context) {
		super(context);
	}

	public GoogleAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAutoRefreshSeconds(int seconds) {
		_autoRefreshSeconds = seconds;
	}

	public int getAutoRefreshSeconds() {
		return _autoRefreshSeconds;
	}

	/**
	 * Only kept here; the library's view fetches ads.
	 */
	public void showAds(AdSenseSpec spec) {
		_spec = spec;
	}

	public AdSenseSpec getAdSenseSpec() {
		return _spec;
	}
}
