/*
 * Checks that starting the Cloudy activity fetches the recommendation and saves every field of
 * RACE with a show count of 0. A second start on the same day sends no request. After
 * lastFetchTime is moved back 25 hours and saved, a new start asks the server again.
 */
package com.melverio.recommend;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.melverio.game.cloudy.Cloudy;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RecommendFetchTest {

	/**
	 * Shared with the dialog and rules tests as the recommendation every server serves.
	 */
	static final RecommendData RACE = new RecommendData(7, "/icons/7.png", "Paper Race", "Race paper planes.",
			"market://details?id=com.melverio.game.race", "com.melverio.game.race");

	private final RecommendServer server;

	public RecommendFetchTest() throws Exception {
		server = new RecommendServer(RACE);
		server.useAsProxy();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void theCoversStartFetchesAndSavesTheRecommendationOnceADay() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(Cloudy.class).setup();
		// Polls up to 100 times at 50 ms, about five seconds. Once wait reaches 100, the
		// assertEquals on true fails with the message.
		for (int wait = 0; RecommendPrefs.retrieve(context).id != 7; wait++) {
			assertEquals("waited for the recommendation", true, wait < 100);
			Thread.sleep(50);
		}
		RecommendData saved = RecommendPrefs.retrieve(context);
		assertEquals("Paper Race", saved.title);
		assertEquals("Race paper planes.", saved.desc);
		assertEquals("/icons/7.png", saved.iconUrl);
		assertEquals("market://details?id=com.melverio.game.race", saved.link);
		assertEquals("com.melverio.game.race", saved.targetPackage);
		assertEquals(0, saved.showCount);
		// Exactly one request so far: /prompt with id 0 and the game's package.
		assertEquals(Collections.singletonList("http://recommend.example/prompt?id=0&package=com.melverio.game.cloudy"),
				server.requests);

		Robolectric.buildActivity(Cloudy.class).setup();
		// Half a second with no second request shows the start was skipped rather than merely
		// slow.
		Thread.sleep(500);
		assertEquals(1, server.requests.size());

		// a day on, the same process asks again
		saved.lastFetchTime -= 25 * 3600 * 1000;
		RecommendPrefs.save(context, saved);
		Robolectric.buildActivity(Cloudy.class).setup();
		for (int wait = 0; server.requests.size() < 2; wait++) {
			assertEquals("waited for the second request", true, wait < 100);
			Thread.sleep(50);
		}
	}
}
