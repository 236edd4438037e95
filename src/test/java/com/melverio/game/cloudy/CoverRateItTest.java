/*
 * Tests the cover's Rate it button. Without an app to open the store page, it starts nothing,
 * shows a toast and keeps the hint gain. Once a handler resolves the page, it opens the page and
 * uses up the gain.
 */
package com.melverio.game.cloudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CoverRateItTest {

	@Test
	public void rateItOpensTheMarketAndEarnsAHintOrSaysThereIsNoMarket() {
		// With activity checking on, Robolectric makes startActivity fail when no installed
		// activity resolves the intent, so the first click finds no store.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Cloudy cloudy = Robolectric.buildActivity(Cloudy.class).setup().get();
		Uri details = Uri.parse("market://details?id=com.melverio.game.cloudy");

		cloudy.findViewById(R.id.btn_rateit).performClick();
		// Nothing was started, and today's hint is still available.
		assertNull(shadowOf(cloudy).getNextStartedActivity());
		assertEquals("Can not find Google Market on your device!", ShadowToast.getTextOfLatestToast());
		assertTrue(SaveData.INSTANCE.canGainHint());

		// Registers a handler for ACTION_VIEW on exactly this details Uri, so the second click
		// resolves.
		ResolveInfo market = new ResolveInfo();
		market.activityInfo = new ActivityInfo();
		market.activityInfo.packageName = "com.android.vending";
		market.activityInfo.name = "Market";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, details), market);
		cloudy.findViewById(R.id.btn_rateit).performClick();
		Intent rate = shadowOf(cloudy).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(details, rate.getData());
		assertFalse(SaveData.INSTANCE.canGainHint());
		// The gain is used up and the count reads 2.
		assertEquals(2, SaveData.INSTANCE.hintCount);
	}
}
