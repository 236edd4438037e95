package com.melverio.game.cloudy;

import static org.junit.Assert.assertEquals;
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
public class GameTest {

	private GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void levelOneFlownAlongItsHintIsComplete() throws Exception {
		host = new GameHost();
		host.chooseLevel(1, 1);
		host.drag(290, 237, 295, 100);
		host.pressPlay();
		host.waitFor("level 2 unlocked", 10000, () -> SaveData.INSTANCE.isUnlock(2));
		assertEquals(3.0f, SaveData.INSTANCE.getStar(1), 0f);
		System.out.printf("%06x%n", host.colorAt(100, 100));
	}
}
