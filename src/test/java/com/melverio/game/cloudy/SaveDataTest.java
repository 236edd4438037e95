/*
 * Checks the hint rules of SaveData. A hint can be gained only once a day, spending one leaves the
 * day's gain used, and the count stops at two. The day is moved on by backdating the stored gain
 * time rather than by waiting.
 */
package com.melverio.game.cloudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveDataTest {

	/** As if the day's hint had been earned a day and an hour ago. */
	private static void aDayPasses(Context context) {
		// Writes "gaintime" in the "Hints" preferences as 25 hours (90,000,000 ms) ago. commit()
		// is synchronous, so the next gainHint sees the new value.
		context.getSharedPreferences("Hints", Context.MODE_PRIVATE).edit()
				.putLong("gaintime", System.currentTimeMillis() - 25 * 60 * 60 * 1000L).commit();
	}

	@Test
	public void aHintIsEarnedOnceADayAndAtMostTwoAreKept() {
		Context context = RuntimeEnvironment.getApplication();
		// init must run before INSTANCE is read.
		SaveData.init(context);
		SaveData data = SaveData.INSTANCE;
		assertEquals(1, data.hintCount);
		data.gainHint();
		assertEquals(2, data.hintCount);

		assertTrue(data.getHint(1));
		assertEquals(1, data.hintCount);
		data.gainHint();
		// The day's gain was already used at the earlier gainHint, so spending a hint does not
		// allow another gain.
		assertEquals(1, data.hintCount);

		aDayPasses(context);
		data.gainHint();
		assertEquals(2, data.hintCount);
		aDayPasses(context);
		data.gainHint();
		// The second backdated day finds two hints already saved, so the count stays at 2.
		assertEquals(2, data.hintCount);
	}
}
