/*
 * Persists a single recommendation in the app's default shared preferences under fixed keys, so
 * each save overwrites the previous one. The preferences handle is cached on first use. Both
 * public methods are synchronized on the class, so the background fetch's save never interleaves
 * with a save or retrieve from another thread.
 */
package com.melverio.recommend;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RecommendPrefs {

	/**
	 * Stored values are read back by these exact strings; renaming one leaves existing data
	 * unreadable and retrieve falls back to its default.
	 */
	private static final String TITLE = "r_title";
	private static final String RECOMMEND_ID = "r_id";
	private static final String LAST_SHOW_TIME = "r_last_show_time";
	private static final String SHOW_COUNT = "r_show_count";
	private static final String LAST_FETCH_TIME = "r_last_fetch_time";

	private static final String ICON_URL = "r_icon_url";
	private static final String DESC = "r_desc";
	private static final String LINK = "r_LINK";
	private static final String TARGET = "r_target";

	private static SharedPreferences _recommendPrefs;

	private static void ensureInit(Context context) {
		if (_recommendPrefs == null) {
			_recommendPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		}
	}

	public static synchronized void save(Context context, RecommendData info) {
		ensureInit(context);
		SharedPreferences.Editor editor = _recommendPrefs.edit();
		editor.putInt(RECOMMEND_ID, info.id);
		editor.putLong(LAST_FETCH_TIME, info.lastFetchTime);
		editor.putLong(LAST_SHOW_TIME, info.lastShowTime);
		editor.putInt(SHOW_COUNT, info.showCount);
		editor.putString(DESC, info.desc);
		editor.putString(ICON_URL, info.iconUrl);
		editor.putString(LINK, info.link);
		editor.putString(TARGET, info.targetPackage);
		editor.putString(TITLE, info.title);
		// commit writes synchronously and returns only when the write has finished.
		editor.commit();
	}

	public static synchronized RecommendData retrieve(Context context) {
		ensureInit(context);
		RecommendData data = new RecommendData();
		data.id = _recommendPrefs.getInt(RECOMMEND_ID, 0);
		// Defaults are empty strings and zeros: a never-saved store gives lastFetchTime 0, which
		// makes fetch run, and an empty title, which keeps show from displaying.
		data.title = _recommendPrefs.getString(TITLE, "");
		data.lastShowTime = _recommendPrefs.getLong(LAST_SHOW_TIME, 0);
		data.showCount = _recommendPrefs.getInt(SHOW_COUNT, 0);
		data.lastFetchTime = _recommendPrefs.getLong(LAST_FETCH_TIME, 0);
		data.desc = _recommendPrefs.getString(DESC, "");
		data.iconUrl = _recommendPrefs.getString(ICON_URL, "");
		data.link = _recommendPrefs.getString(LINK, "");
		data.targetPackage = _recommendPrefs.getString(TARGET, "");
		return data;
	}

}
