/*
 * Drives the game through GameHost to check the hint button. With one hint saved, pressing it on
 * level 1 opens the "hint picture" screen and spends the hint, and pressing it again on the same
 * level reopens the picture with nothing left to spend. On a second level with no hints left, the
 * "no hints" screen appears. Both screens are closed with a tap or the back key, which returns to
 * "playing".
 */
package com.melverio.game.cloudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * These settings give an 800x480 landscape screen at mdpi, where one dp is one pixel, so the fixed
 * tap and colorAt coordinates land on the intended spots. Native graphics mode makes Robolectric
 * draw real pixels for colorAt to read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HintTest {

	private final GameHost host = new GameHost();

	@After
	public void stop() {
		host.stop();
	}

	/**
	 * Idling lets the click's screen change finish before the caller asserts on it.
	 */
	private void showHint() {
		host.activity.findViewById(R.id.btn_hint).performClick();
		host.idle();
	}

	/** Whether white words are written on the hint menu's bottom line. */
	private boolean wordsOnTheLastLine() {
		// Scans x 90–398 and y 372–390 in steps of 2. A pixel counts only if colorAt gives exactly
		// 0xffffff.
		for (int x = 90; x < 400; x += 2) {
			for (int y = 372; y < 392; y += 2) {
				if (host.colorAt(x, y) == 0xffffff) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void theHintShowsTheSolutionWhileAHintIsLeftForTheLevel() {
		// Level 2 is unlocked now so it can be opened later with no hint left.
		SaveData.INSTANCE.unlock(2);
		host.chooseLevel(1, 1);
		assertEquals(1, SaveData.INSTANCE.hintCount);
		showHint();
		assertEquals("hint picture", host.screen());
		assertEquals(0, SaveData.INSTANCE.hintCount);
		assertFalse(host.shown(R.id.ad_area));
		host.tap(484, 377); // close
		assertEquals("playing", host.screen());

		// hintCount is already 0 here, so the picture reopening shows that a hint bought for a
		// level stays with that level.
		showHint();
		assertEquals("hint picture", host.screen());
		host.back();
		assertEquals("playing", host.screen());

		host.back();
		host.back();
		host.tap(GameHost.levelX(2), GameHost.levelY(2));
		showHint();
		// Level 2 has no hint of its own and none is left to spend.
		assertEquals("no hints", host.screen());
		assertTrue(wordsOnTheLastLine());
		host.tap(484, 377);
		assertEquals("playing", host.screen());
	}
}
