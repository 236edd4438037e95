/*
 * Plays level 10 along its hint route to a three-star finish. Pressing next then leads to the
 * packs screen, where the first pack's medal pixel has turned bronze.
 */
package com.melverio.game.cloudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackEndTest {

	private static final float MEDAL_X = -31.5f, MEDAL_Y = 55;

	private final GameHost host = new GameHost();

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void nextAfterAPacksTenthLevelGoesToThePacksWithThePacksMedal() throws Exception {
		// Checked before playing, so the later bronze can only come from this completion.
		assertNotEquals(GameHost.MEDAL_BRONZE, host.colorAt(MEDAL_X, MEDAL_Y));
		SaveData.INSTANCE.unlock(10);
		host.chooseLevel(1, 10);
		host.followHint(10);
		host.pressPlay();
		host.waitForScreen("complete", 20000);
		// The zero delta requires exactly three stars.
		assertEquals(3.0f, SaveData.INSTANCE.getStar(10), 0f);

		host.tap(435, 290); // next
		assertEquals("packs", host.screen());
		assertEquals(GameHost.MEDAL_BRONZE, host.colorAt(MEDAL_X, MEDAL_Y));
	}
}
