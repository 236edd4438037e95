/*
 * Drives OnlineScoreActivity against a local ScoreServer. The tests cover submitting a name and
 * the last score, paging five rows at a time, ordering by the asc flag, and failure handling.
 * open() saves the last score, sends the intent the way a game would, and builds the screen from
 * the intent that was started. click() and waitForAnswer() block until the progress view hides,
 * idling the main looper so results posted from the request can update the views. rows() turns the
 * visible rows into text for comparison.
 */
package com.melverio.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melverio.game.cloudy.global.AdController;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlineScoreTest {

	private static final String APP = "com.melverio.game.cloudy";
	/**
	 * The four buttons that must be disabled while a request runs and enabled again afterwards.
	 */
	private static final int[] BUTTONS = { R.id.top, R.id.previous, R.id.next, R.id.submit };

	private final ScoreServer server;

	/** The calling game. */
	private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

	public OnlineScoreTest() throws Exception {
		server = new ScoreServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Opens the score screen as the README's example does, after the game's last score. */
	private OnlineScoreActivity open(String url, int lastScore, String category, boolean asc, boolean isFloat) {
		// Set on the class before the activity is built.
		OnlineScoreActivity.setAdController(AdController.INSTANCE);
		Storage.saveLastScore(game, lastScore);
		Intent intent = new Intent(game, OnlineScoreActivity.class);
		intent.putExtra(Constants.SERVER, url);
		intent.putExtra(Constants.CATEGORY, category);
		intent.putExtra(Constants.ASC, asc);
		intent.putExtra(Constants.FLOAT, isFloat);
		game.startActivity(intent);
		// Building from the intent the game actually started carries the extras exactly as sent.
		return Robolectric.buildActivity(OnlineScoreActivity.class, shadowOf(game).getNextStartedActivity()).setup()
				.get();
	}

	private static void click(Activity screen, int button) throws Exception {
		screen.findViewById(button).performClick();
		waitForAnswer(screen);
	}

	/**
	 * Waits up to 200 × 25 ms, or five seconds. If the progress view is not visible, it returns at
	 * once.
	 */
	private static void waitForAnswer(Activity screen) throws Exception {
		for (int wait = 0; screen.findViewById(R.id.network_progress).getVisibility() == View.VISIBLE; wait++) {
			assertTrue("waited for the answer", wait < 200);
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The rows shown, each as "rank name score". */
	private static String rows(Activity screen) {
		int[][] rows = { { R.id.rank1, R.id.name1, R.id.score1 }, { R.id.rank2, R.id.name2, R.id.score2 },
				{ R.id.rank3, R.id.name3, R.id.score3 }, { R.id.rank4, R.id.name4, R.id.score4 },
				{ R.id.rank5, R.id.name5, R.id.score5 } };
		StringBuilder shown = new StringBuilder();
		for (int[] row : rows) {
			// Only rows whose rank view is visible count, so a short page gives fewer lines.
			if (screen.findViewById(row[0]).getVisibility() == View.VISIBLE) {
				shown.append(text(screen, row[0])).append(' ').append(text(screen, row[1])).append(' ')
						.append(text(screen, row[2])).append('\n');
			}
		}
		return shown.toString();
	}

	@Test
	public void submitSendsTheNameAndLastScoreAndShowsThePageThatHoldsIt() throws Exception {
		server.submit(APP, "2", 900, "Zed");
		server.submit(APP, "2", 100, "Amy");
		// A descending board holding 900 and 100. Submitting 450 as Ann shows the page where it
		// ranks second.
		OnlineScoreActivity screen = open(server.url(), 450, "2", false, false);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.submit_layout).getVisibility());
		((EditText) screen.findViewById(R.id.name)).setText("Ann");
		click(screen, R.id.submit);
		assertEquals("No.1 Zed 900\nNo.2 Ann 450\nNo.3 Amy 100\n", rows(screen));
		assertEquals(View.GONE, screen.findViewById(R.id.submit_layout).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.score_layout).getVisibility());
		// A newly opened screen fills in the name submitted last.
		assertEquals("Ann", text(open(server.url(), 450, "2", false, false), R.id.name));

		OnlineScoreActivity again = open(server.url(), 50, "2", false, false);
		((EditText) again.findViewById(R.id.name)).setText("");
		click(again, R.id.submit);
		// An empty name is stored as "Anonymous", and 50 ranks fourth after 100.
		assertEquals("No.1 Zed 900\nNo.2 Ann 450\nNo.3 Amy 100\nNo.4 Anonymous 50\n", rows(again));
	}

	@Test
	public void topPreviousAndNextShowPagesOfFiveWithinTheScores() throws Exception {
		// Twelve scores from 10 to 120, so pages of five hold ranks 1–5, 6–10 and 11–12.
		for (int i = 1; i <= 12; i++) {
			server.submit(APP, "0", i * 10, "p" + i);
		}
		// With a null category, the top page still lists the scores stored under "0".
		OnlineScoreActivity screen = open(server.url(), 0, null, false, false);
		click(screen, R.id.top);
		assertEquals("No.1 p12 120\nNo.2 p11 110\nNo.3 p10 100\nNo.4 p9 90\nNo.5 p8 80\n", rows(screen));
		click(screen, R.id.next);
		click(screen, R.id.next);
		assertEquals("No.11 p2 20\nNo.12 p1 10\n", rows(screen));
		// Next on the last page starts no request, so the progress view stays GONE with no need to
		// wait.
		screen.findViewById(R.id.next).performClick();
		assertEquals(View.GONE, screen.findViewById(R.id.network_progress).getVisibility());
		click(screen, R.id.previous);
		assertEquals("No.6 p7 70\nNo.7 p6 60\nNo.8 p5 50\nNo.9 p4 40\nNo.10 p3 30\n", rows(screen));
		click(screen, R.id.previous);
		// Previous on the first page leaves ranks 1–5 in place.
		click(screen, R.id.previous);
		assertEquals("No.1 p12 120\nNo.2 p11 110\nNo.3 p10 100\nNo.4 p9 90\nNo.5 p8 80\n", rows(screen));

		OnlineScoreActivity floats = open(server.url(), 0, "0", false, true);
		click(floats, R.id.top);
		// With the float flag, the stored 120 is shown as "0.12".
		assertEquals("0.12", text(floats, R.id.score1));
	}

	@Test
	public void scoresAreOrderedByTheAscFlag() throws Exception {
		for (String category : new String[] { "up", "down" }) {
			server.submit(APP, category, 30, "c");
			server.submit(APP, category, 10, "a");
			server.submit(APP, category, 20, "b");
		}
		OnlineScoreActivity up = open(server.url(), 0, "up", true, false);
		click(up, R.id.top);
		assertEquals("No.1 a 10\nNo.2 b 20\nNo.3 c 30\n", rows(up));
		OnlineScoreActivity down = open(server.url(), 0, "down", false, false);
		click(down, R.id.top);
		assertEquals("No.1 c 30\nNo.2 b 20\nNo.3 a 10\n", rows(down));
	}

	@Test
	public void whileARequestRunsTheButtonsWaitAndAFailureIsToldInAToast() throws Exception {
		// Answers every request with code 3, the case where the server replies but the query
		// fails.
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		failing.createContext("/", exchange -> {
			byte[] body = "{\"code\":3}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		failing.start();
		String queryFails = "http://127.0.0.1:" + failing.getAddress().getPort() + "/score";
		// The URL is taken before stopping the server. After the stop, noServer points at a port
		// with nothing listening.
		String notFound = server.url().replace("/score", "/missing");
		server.stop();
		String noServer = server.url();
		try {
			// The == below works because the loop hands back these same String objects.
			for (String url : new String[] { noServer, notFound, queryFails }) {
				OnlineScoreActivity screen = open(url, 0, "0", false, false);
				screen.findViewById(R.id.top).performClick();
				// Checked straight after the click, before any waiting, while the request is still
				// running.
				assertEquals(View.VISIBLE, screen.findViewById(R.id.network_progress).getVisibility());
				for (int button : BUTTONS) {
					assertFalse(screen.findViewById(button).isEnabled());
				}
				// Counting first lets the test require exactly one new toast per failure.
				int toasts = ShadowToast.shownToastCount();
				waitForAnswer(screen);
				assertEquals(toasts + 1, ShadowToast.shownToastCount());
				// A code 3 answer gives query_failed. No server or a missing path gives
				// score_error.
				String expected = screen.getString(url == queryFails ? R.string.query_failed : R.string.score_error);
				assertEquals(expected, ShadowToast.getTextOfLatestToast());
				for (int button : BUTTONS) {
					assertTrue(screen.findViewById(button).isEnabled());
				}
			}
		} finally {
			failing.stop(0);
		}
	}
}
