/*
 * Picks the sound backend from the stored sound preference: the shared real manager when sound is
 * enabled, otherwise a new silent one.
 */
package com.melverio.game.basic.sound;

import android.content.Context;

import com.melverio.game.cloudy.global.CCPrefs;

public class SoundManagerFactory {
	public static SoundManager getInstance(Context context) {
		SoundManager manager;
		if (CCPrefs.isSoundEnabled(context)) {
			manager = SoundManagerImpl.getInstance(context);
		} else {
			manager = new MockSoundManager();
		}
		return manager;
	}
}
