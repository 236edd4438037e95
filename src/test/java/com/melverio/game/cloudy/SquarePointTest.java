package com.melverio.game.cloudy;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquarePointTest {

	private final GameHost host = new GameHost();

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void aSquarePointStopsThePlaneUntilItIsTapped() throws Exception {
		SaveData.INSTANCE.unlock(7);
		host.chooseLevel(1, 7);
		host.pressPlay();
		// the whole route takes under three seconds: the plane waits at the square point (290, 237),
		// which the level's clouds reach only after about five
		Thread.sleep(3300);
		// Runs the queued main-thread work so the screen shows the state after the wait.
		host.idle();
		assertEquals("playing", host.screen());
		// While the plane waits the button still shows play; tapping the point sends it on and the
		// button turns to stop.
		assertEquals(GameHost.PLAY, host.colorAt(290, 245));

		host.tap(290, 237);
		assertEquals(GameHost.STOP, host.colorAt(290, 245));
	}
}
