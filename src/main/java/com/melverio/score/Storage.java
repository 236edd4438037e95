/*
 * Keeps the player's name, last score and a submitted flag in the private "online_score"
 * preferences file. Every accessor is static and opens the file from the given context. Each save
 * commits synchronously. Reads fall back to an empty name and a score of 0.
 */
package com.melverio.score;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {

	private static final String PREFS = "online_score";
	private static final String NAME = "name";
	private static final String LAST_SCORE = "last_score";
	private static final String SUBMITTED = "submitted";

	/**
	 * This is an in-memory flag only. saveSubmitted writes the stored value but never changes this
	 * field.
	 */
	public static boolean isSubmitted = false;

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static String getName(Context context) {
		return getPrefs(context).getString(NAME, "");
	}

	public static void saveName(Context context, String name) {
		getPrefs(context).edit().putString(NAME, name).commit();
	}

	public static int getLastScore(Context context) {
		return getPrefs(context).getInt(LAST_SCORE, 0);
	}

	public static void saveLastScore(Context context, int score) {
		getPrefs(context).edit().putInt(LAST_SCORE, score).commit();
	}

	public static void saveSubmitted(Context context, boolean submitted) {
		getPrefs(context).edit().putBoolean(SUBMITTED, submitted).commit();
	}
}
