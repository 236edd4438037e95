/*
 * Tests the cover: its buttons and ad area are shown, Play starts GameActivity, and the ad view
 * carries the settings from AdController.
 */
package com.melverio.game.cloudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;
import com.melverio.game.cloudy.global.AdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CoverTest {

	/**
	 * JUnit makes a new test object for each method, so every test gets its own freshly set-up
	 * cover.
	 */
	private final Cloudy cloudy = Robolectric.buildActivity(Cloudy.class).setup().get();

	@Test
	public void coverShowsItsButtonsAndPlayStartsTheGame() {
		for (int id : new int[] { R.id.btn_play, R.id.btn_rateit, R.id.btn_more, R.id.btn_share, R.id.btn_music,
				R.id.ad_area }) {
			// isShown also requires every ancestor to be visible and attached, not just the view
			// itself.
			assertTrue(cloudy.findViewById(id).isShown());
		}
		assertFalse(cloudy.isFinishing());
		cloudy.findViewById(R.id.btn_play).performClick();
		Intent started = shadowOf(cloudy).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void theAdAreaShowsTheAdThatAdControllerSetsUp() {
		GoogleAdView ad = (GoogleAdView) cloudy.findViewById(R.id.ad_area);
		AdSenseSpec spec = ad.getAdSenseSpec();
		// The client, company, app and channel values must match AdController's constants. The
		// remaining settings are fixed: puzzle keywords, text-and-image ads, upward expansion,
		// test ads off and a 180-second refresh.
		assertEquals(AdController.CLIENT_ID, spec.clientId);
		assertEquals(AdController.COMPANY_NAME, spec.companyName);
		assertEquals(AdController.APP_NAME, spec.appName);
		assertEquals("puzzle", spec.keywords);
		assertEquals(AdSenseSpec.AdType.TEXT_IMAGE, spec.adType);
		assertEquals(AdController.CHANNEL_ID, spec.channel);
		assertEquals(AdSenseSpec.ExpandDirection.TOP, spec.expandDirection);
		assertFalse(spec.adTestEnabled);
		assertEquals(180, ad.getAutoRefreshSeconds());
	}
}
