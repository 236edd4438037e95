/*
 * Tests the cover's More button. It must open MoreActivity and use up today's hint gain. The
 * page's address must exclude exactly those listed sibling games that are installed, plus the app
 * itself. The ad under the page must expand downward.
 */
package com.melverio.game.cloudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;
import com.melverio.activity.MoreActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CoverMoreGamesTest {

	/**
	 * Registers a package with the shadow package manager so that installed-package queries report
	 * it.
	 */
	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void moreGamesOpensThePageWithoutTheInstalledSiblingsAndEarnsAHint() {
		install("com.hz.game.tetra");
		install("com.myyearbook.m");
		install("org.example.other");
		Cloudy cloudy = Robolectric.buildActivity(Cloudy.class).setup().get();
		// Before any action, a hint can still be gained today.
		assertTrue(SaveData.INSTANCE.canGainHint());
		cloudy.findViewById(R.id.btn_more).performClick();
		Intent more = shadowOf(cloudy).getNextStartedActivity();
		assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
		assertFalse(SaveData.INSTANCE.canGainHint());
		// After the More click, the gain is used up and the count reads 2.
		assertEquals(2, SaveData.INSTANCE.hintCount);

		MoreActivity page = Robolectric.buildActivity(MoreActivity.class, more).setup().get();
		// The content view's first child is the page's container: the WebView first, then the ad.
		ViewGroup container = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		String url = shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
		// The host number may be 1 through 10. The alternation matches 10 as a whole, because
		// [1-9] alone followed by / would reject it.
		assertTrue(url, url.matches("http://moregames([1-9]|10)\\.example/\\?exclude=.*"));
		assertEquals(new HashSet<String>(Arrays.asList("com.hz.game.tetra", "com.myyearbook.m", "com.melverio.game.cloudy")),
				new HashSet<String>(Arrays.asList(url.substring(url.indexOf('=') + 1).split(";"))));
		GoogleAdView ad = (GoogleAdView) container.getChildAt(1);
		assertEquals(AdSenseSpec.ExpandDirection.BOTTOM, ad.getAdSenseSpec().expandDirection);
	}
}
