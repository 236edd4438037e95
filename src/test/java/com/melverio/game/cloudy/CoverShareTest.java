/*
 * Tests the cover's Share button: it must send a plain-text recommendation naming the device model
 * and the store link, and use up today's hint gain.
 */
package com.melverio.game.cloudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CoverShareTest {

	@Test
	public void shareSendsTheRecommendationTextAndEarnsAHint() {
		Cloudy cloudy = Robolectric.buildActivity(Cloudy.class).setup().get();
		assertTrue(SaveData.INSTANCE.canGainHint());
		cloudy.findViewById(R.id.btn_share).performClick();
		Intent share = shadowOf(cloudy).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// Build.MODEL is whatever Robolectric reports, so the expected text is built from it
		// rather than written out in full.
		assertEquals("I am playing Cloudy on my " + Build.MODEL
				+ ". Get it: market://details?id=com.melverio.game.cloudy", share.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(SaveData.INSTANCE.canGainHint());
		assertEquals(2, SaveData.INSTANCE.hintCount);
	}
}
