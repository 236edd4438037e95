package com.melverio.game.basic.sound;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

/** What the game's SoundPool has played, as Robolectric records it. */
public class Sounds {

	/**
	 * Looks the type up by its resource id in the shadow SoundPool.
	 */
	public static boolean played(Context context, SoundManager.Type type) {
		return shadowOf(SoundManagerImpl.getInstance(context)._soundPool).wasResourcePlayed(type.getResId());
	}

	/**
	 * Forgets earlier plays, so a later check sees only new ones.
	 */
	public static void clear(Context context) {
		shadowOf(SoundManagerImpl.getInstance(context)._soundPool).clearPlayed();
	}
}
