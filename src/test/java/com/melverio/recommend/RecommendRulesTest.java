/*
 * Checks three rules of RecommendUtil. show starts RecommendActivity the first time and not again.
 * show does nothing when the recommended package is installed. A fetch answered by something other
 * than a recommendation leaves the saved data unchanged. The last rule uses a local HttpServer set
 * as the JVM's HTTP proxy, which gives one JSON answer with code 2 and then HTML.
 */
package com.melverio.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendRulesTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The game's screen that asks for the recommendation. */
	private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Builds a new RecommendData from RACE's fields, so changes such as lastFetchTime affect only
	 * this copy and never the shared RACE.
	 */
	private static RecommendData race() {
		RecommendData race = RecommendFetchTest.RACE;
		return new RecommendData(race.id, race.iconUrl, race.title, race.desc, race.link, race.targetPackage);
	}

	@Test
	public void aRecommendationIsShownOnceOnly() {
		RecommendPrefs.save(app, race());
		RecommendUtil.show(game);
		Intent shown = shadowOf(game).getNextStartedActivity();
		assertEquals(RecommendActivity.class.getName(), shown.getComponent().getClassName());
		RecommendUtil.show(game);
		// The second show starts nothing, so the first one must have recorded the showing.
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void aRecommendationIsNotShownWhenItsGameIsInstalled() {
		RecommendPrefs.save(app, race());
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.melverio.game.race";
		shadowOf(app.getPackageManager()).installPackage(installed);
		RecommendUtil.show(game);
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void anAnswerThatIsNotARecommendationLeavesTheSavedOneAsItWas() throws Exception {
		RecommendData saved = race();
		// Two days old, so the daily limit does not stop the fetch.
		saved.lastFetchTime = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L;
		RecommendPrefs.save(app, saved);
		final String[] answers = { "{\"code\":2,\"id\":8,\"icon\":\"/8.png\",\"title\":\"Other\",\"description\":\"-\","
				+ "\"link\":\"-\",\"package\":\"-\"}", "<html>busy</html>" };
		// The handler adds from the server's thread while the test thread reads the size, hence a
		// thread-safe list.
		final List<String> asked = new CopyOnWriteArrayList<String>();
		// Port 0 lets the system pick a free port, which is read back for the proxy setting.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The size is read before the add: the first request gets answers[0], and every later
			// one gets answers[1].
			byte[] body = answers[Math.min(asked.size(), 1)].getBytes("UTF-8");
			asked.add(exchange.getRequestURI().toString());
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// With these JVM properties, plain HTTP requests to any host go to this server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			for (int answer = 1; answer <= answers.length; answer++) {
				// Calls fetch again every 50 ms until this answer's request has arrived, giving up
				// after 100 tries.
				for (int wait = 0; asked.size() < answer; wait++) {
					assertTrue("waited for the fetch", wait < 100);
					RecommendUtil.fetch(app);
					Thread.sleep(50);
				}
				// Gives the fetch time to handle the answer before the saved data is read.
				Thread.sleep(300);
				RecommendData now = RecommendPrefs.retrieve(app);
				assertEquals(7, now.id);
				assertEquals("Paper Race", now.title);
				// Even the fetch time is unchanged, so neither answer counted as a fetch.
				assertEquals(saved.lastFetchTime, now.lastFetchTime);
			}
		} finally {
			server.stop(0);
		}
	}
}
