/*
 * Reads and writes the sound setting, the best record and per-achievement flags in the app's
 * default SharedPreferences, caching that preferences object in a static field on first use.
 */
package com.melverio.game.cloudy.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CCPrefs {
	private static final String ACHIEVEMENT_PREF = "achievements_";

	private static SharedPreferences _preferences;

	public static final long WORST_RECORD = 0l;
	private static final String RECORD = "record";

	private static final String SOUND_EFFECT_ENABLED = "sound_enabled";

	/**
	 * Only the first context passed in is used for the lookup; later calls reuse the cached
	 * object.
	 */
	private static void ensureInit(Context context) {
		if (_preferences == null) {
			_preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}
	}

	public static boolean isSoundEnabled(Context context) {
		ensureInit(context);
		// Sound counts as on until it has been turned off once.
		return _preferences.getBoolean(SOUND_EFFECT_ENABLED, true);
	}

	public static void enableSound(Context context, boolean enable) {
		ensureInit(context);
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putBoolean(SOUND_EFFECT_ENABLED, enable);
		// commit writes synchronously; its success result is ignored.
		editor.commit();
	}

	public static long getRecord(Context context) {
		ensureInit(context);
		return _preferences.getLong(RECORD, WORST_RECORD);
	}

	public static void setRecord(Context context, long record) {
		ensureInit(context);
		SharedPreferences.Editor editor = _preferences.edit();
		// Overwrites the stored value with no comparison against it.
		editor.putLong(RECORD, record);
		editor.commit();
	}

	public static boolean isAchieved(Context context, int achievementId) {
		ensureInit(context);		
		// Each achievement has its own key, e.g. id 3 reads achievements_3, and counts as not
		// achieved when the key is absent.
		return _preferences.getBoolean(ACHIEVEMENT_PREF + achievementId, false);
	}
	
	public static void setAchieved(Context context, int achievementId) {
		ensureInit(context);		
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putBoolean(ACHIEVEMENT_PREF + achievementId, true);
		editor.commit();
	}
}
