/*
 * Tests the pack and level menus through GameHost on an 800x480 landscape screen with native
 * drawing, judging each screen by the colours the game paints. Locked packs and levels can't be
 * entered. Swiping moves between pack pages. Opening level 1 starts play and hides the ad.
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseLevelTest {

	private final GameHost host = new GameHost();

	/**
	 * Destroying the surface interrupts and joins the draw thread, so no thread runs on into the
	 * next test.
	 */
	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void packsSwipeAndOnlyOpenPacksAndLevelsCanBeChosen() {
		assertEquals("packs", host.screen());
		assertEquals(GameHost.PACK_OPEN, host.colorAt(GameHost.packX(1), 200));
		assertEquals(GameHost.PACK_LOCKED, host.colorAt(GameHost.packX(2), 200));
		assertTrue(host.shown(R.id.ad_area));
		assertFalse(host.shown(R.id.btn_pause));

		// A swipe from x 400 to 100 turns the page, and the coming-soon picture now sits at pack
		// 1's place. Swiping back restores it.
		host.drag(400, 200, 100, 200);
		assertEquals(GameHost.COMING_SOON, host.colorAt(GameHost.packX(1), 200));
		host.drag(100, 200, 400, 200);
		assertEquals(GameHost.PACK_OPEN, host.colorAt(GameHost.packX(1), 200));

		host.tap(GameHost.packX(2), 200);
		assertEquals("packs", host.screen());
		host.tap(GameHost.packX(1), 200);
		assertEquals("levels", host.screen());
		for (int star = 0; star < 3; star++) {
			// The three small stars sit 21 apart from x 130 at y 146, that is at x 130, 151 and
			// 172.
			assertEquals(GameHost.STAR_EMPTY_SMALL, host.colorAt(130 + star * 21, 146));
		}

		// Level 2 is still locked at this point, so tapping it leaves the level menu up.
		host.tap(GameHost.levelX(2), GameHost.levelY(2));
		assertEquals("levels", host.screen());
		host.tap(GameHost.levelX(1), GameHost.levelY(1));
		assertEquals("playing", host.screen());
		assertFalse(host.shown(R.id.ad_area));
	}
}
