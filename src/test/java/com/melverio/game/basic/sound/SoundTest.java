/*
 * Robolectric tests of sound. The factory's choice follows the sound setting in CCPrefs, and
 * playing an effect through SoundManagerImpl is recorded by the SoundPool's shadow for that effect
 * only.
 */
package com.melverio.game.basic.sound;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melverio.game.cloudy.global.CCPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void theFactoryChoosesTheSoundManagerByTheSetting() {
		CCPrefs.enableSound(context, false);
		assertTrue(SoundManagerFactory.getInstance(context) instanceof MockSoundManager);
		// Flipping the setting on the same context must change the manager that the next
		// getInstance call returns.
		CCPrefs.enableSound(context, true);
		assertTrue(SoundManagerFactory.getInstance(context) instanceof SoundManagerImpl);
	}

	@Test
	public void anEffectIsPlayedThroughTheSoundPool() {
		SoundManagerImpl sounds = SoundManagerImpl.getInstance(context);
		assertFalse(Sounds.played(context, SoundManager.Type.Hit));
		sounds.playSound(SoundManager.Type.Hit);
		assertTrue(Sounds.played(context, SoundManager.Type.Hit));
		// Only the effect that was played is recorded, so StarTaken still reads as unplayed.
		assertFalse(Sounds.played(context, SoundManager.Type.StarTaken));
	}
}
