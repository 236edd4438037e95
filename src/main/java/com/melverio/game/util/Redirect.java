/*
 * Starts activities by class: start launches one, replaceActivity launches one and then finishes
 * the caller, and the click helpers wire a button to either.
 */
package com.melverio.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * redirect to a new activity
 * 
 */
public class Redirect {

	public static void start(Context context, Class<? extends Activity> clazz) {
		Intent intent = new Intent(context, clazz);
		context.startActivity(intent);
	}

	public static void replaceActivity(Activity act,
			Class<? extends Activity> clazz) {
		start(act, clazz);
		// finish comes after startActivity, so the new activity is launched before the caller
		// closes.
		act.finish();
	}

	public static void clickBtnToStart(final Activity activity,
			final int btnResource, final Class<? extends Activity> clazz) {
		// findViewById returns null if the id is not in the current content view, so call this
		// after setContentView.
		activity.findViewById(btnResource).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View arg0) {
						start(activity, clazz);
					}

				});
	}

	public static void clickBtnToReplace(final Activity activity,
			final int btnResource, final Class<? extends Activity> clazz) {
		activity.findViewById(btnResource).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View arg0) {
						replaceActivity(activity, clazz);
					}

				});
	}

}
