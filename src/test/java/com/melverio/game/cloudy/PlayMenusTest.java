/*
 * Three flows through the in-level menus. Pressing play during a flight stops it and brings the
 * plane back, and an untouched level 1 route fails with a sound, an ad and no star. The pause menu
 * opens from its button, from the controller's pause and from the back key. The back key climbs
 * from a result screen to the levels, then to the packs, and finally finishes the activity.
 */
package com.melverio.game.cloudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
public class PlayMenusTest {

	private final GameHost host = new GameHost();

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void playAgainBringsThePlaneBackAndAStarLeftFailsTheLevel() throws Exception {
		host.chooseLevel(1, 1);
		host.pressPlay();
		// The button at (31, 263) toggles: STOP while the plane flies and PLAY once it is stopped.
		assertEquals(GameHost.STOP, host.colorAt(31, 263));
		Thread.sleep(500);
		host.pressPlay();
		assertEquals(GameHost.PLAY, host.colorAt(31, 263));
		host.waitFor("the plane back at the start", 2000, () -> host.colorAt(30, 200) == GameHost.PLANE);

		host.pressPlay();
		host.waitForScreen("fail", 10000);
		assertTrue(Sounds.played(host.activity, SoundManager.Type.LevelFailed));
		// The fail screen shows the ad area, and the retry that follows hides it again.
		assertTrue(host.shown(R.id.ad_area));
		assertEquals(0f, SaveData.INSTANCE.getStar(1), 0f);

		// The fail screen's retry and menu are at (434, 290) and (182, 290), unlike the pause
		// menu's (313, 300) and (108, 300).
		host.tap(434, 290); // retry
		assertEquals("playing", host.screen());
		assertFalse(host.shown(R.id.ad_area));
		host.pressPlay();
		host.waitForScreen("fail", 10000);
		host.tap(182, 290); // menu
		assertEquals("levels", host.screen());
	}

	@Test
	public void pauseButtonBackKeyAndTheActivitysPauseOpenThePauseMenu() {
		host.chooseLevel(1, 1);
		host.activity.findViewById(R.id.btn_pause).performClick();
		host.idle();
		assertEquals("pause", host.screen());
		assertTrue(host.shown(R.id.ad_area));
		host.tap(508, 300); // resume
		assertEquals("playing", host.screen());

		// controller.pause() imitates the activity being paused, which must also open the pause
		// menu.
		host.controller.pause();
		host.idle();
		assertEquals("pause", host.screen());
		host.tap(313, 300); // retry
		assertEquals("playing", host.screen());

		host.back();
		assertEquals("pause", host.screen());
		host.tap(108, 300); // menu
		assertEquals("levels", host.screen());
	}

	@Test
	public void backKeyLeadsFromAResultToTheLevelsThePacksAndOut() throws Exception {
		host.chooseLevel(1, 1);
		host.pressPlay();
		host.waitForScreen("fail", 10000);
		host.back();
		assertEquals("levels", host.screen());
		host.back();
		assertEquals("packs", host.screen());
		assertFalse(host.activity.isFinishing());
		host.back();
		assertTrue(host.activity.isFinishing());
	}
}
