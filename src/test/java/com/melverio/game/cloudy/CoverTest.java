package com.melverio.game.cloudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CoverTest {

	@Test
	public void coverStartsAndPlayOpensTheGame() {
		Cloudy cloudy = Robolectric.buildActivity(Cloudy.class).setup().get();
		assertNotNull(cloudy.findViewById(R.id.btn_play));
		cloudy.findViewById(R.id.btn_play).performClick();
		Intent started = Shadows.shadowOf(cloudy).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
	}
}
