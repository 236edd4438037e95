/*
 * Small Activity helpers: applying the score theme, treating null or zero-length text as empty,
 * and showing or hiding a view by id.
 */
package com.melverio.score;

import android.app.Activity;
import android.view.View;

public class ScoreUtil {

	public static void initGameStyle(Activity activity) {
		activity.setTheme(R.style.score_style);
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static void showView(Activity activity, int id, boolean show) {
		// GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
		activity.findViewById(id).setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
