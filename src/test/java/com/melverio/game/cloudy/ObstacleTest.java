/*
 * Checks that clouds, rain, snow and bolts each send the plane back to its start. For each level,
 * the test confirms that the obstacle's colour is drawn at a known pixel before changing the
 * route. It then drags route points into the obstacle and calls flyUntilHit. That helper flies
 * until the Hit sound plays, checks that the play button and plane have reset, and leaves with
 * three back presses so the next chooseLevel can run.
 */
package com.melverio.game.cloudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.basic.sound.Sounds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObstacleTest {

	/**
	 * RGB values compared with colorAt. They have no alpha byte, as colorAt's results are compared
	 * with them directly.
	 */
	private static final int CLOUD = 0x5a5a6e, RAIN = 0x466ec8, SNOW = 0xebf5ff, BOLT = 0xfff03c;

	private final GameHost host = new GameHost();

	@After
	public void stop() {
		host.stop();
	}

	private void flyUntilHit() throws Exception {
		// Clearing first stops an earlier level's Hit sound from ending the wait at once.
		Sounds.clear(host.activity);
		host.pressPlay();
		host.waitFor("the Hit sound", 10000, () -> Sounds.played(host.activity, SoundManager.Type.Hit));
		// After a hit, the button at (31, 263) shows PLAY again, so the flight has stopped.
		assertEquals(GameHost.PLAY, host.colorAt(31, 263));
		host.waitFor("the plane back at the start", 2000, () -> host.colorAt(30, 200) == GameHost.PLANE);
		assertEquals("playing", host.screen());
		host.back();
		host.back();
		host.back();
	}

	@Test
	public void aCloudADropAFlakeAndABoltEachSendThePlaneBack() throws Exception {
		// With ten levels to a pack, the chosen pairs (1,4), (2,5), (3,7) and (4,6) are levels 4,
		// 15, 27 and 36. Levels 11, 21 and 31 are the first levels of packs 2 to 4.
		for (int level : new int[] { 4, 11, 15, 21, 27, 31, 36 }) {
			SaveData.INSTANCE.unlock(level);
		}
		// level 4: a cloud sweeps the band the route is moved into
		host.chooseLevel(1, 4);
		assertEquals(CLOUD, host.colorAt(180, 190));
		// retried once it has swept on, the cloud starts again from its place
		Thread.sleep(2000);
		// Two seconds in, the cloud has moved off the checked pixel. After the retry, 150 ms is
		// enough for it to be back.
		assertNotEquals(CLOUD, host.colorAt(180, 190));
		host.back();
		host.tap(313, 300); // retry
		Thread.sleep(150);
		assertEquals(CLOUD, host.colorAt(180, 190));
		// Both drags move route points from y 237 up to y 190, the band the cloud sweeps.
		host.drag(203, 237, 203, 190);
		host.drag(376, 237, 376, 190);
		flyUntilHit();

		// the plane waits at the square point, moved under the rain, the snow or the bolts
		host.chooseLevel(2, 5);
		assertEquals(RAIN, host.colorAt(418, 180));
		host.drag(290, 237, 418, 300);
		flyUntilHit();

		host.chooseLevel(3, 7);
		assertEquals(BOLT, host.colorAt(340, 180));
		host.drag(290, 237, 380, 290);
		flyUntilHit();

		host.chooseLevel(4, 6);
		assertEquals(SNOW, host.colorAt(286, 190));
		host.drag(238, 237, 286, 260);
		flyUntilHit();
	}
}
