/*
 * Builds ACTION_SEND intents that share a recommendation text, a score text with distance and
 * stage, or a JPEG file with stage text, letting the user pick the receiving app. The texts come
 * from formatted string resources filled with the app name, device model and package name.
 */
package com.melverio.game.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.melverio.game.cloudy.R;

public class ShareUtil {

	public static void share(Activity activity) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		// The arguments fill recommend_content's placeholders in order: app name, model, package.
		shareIntent.putExtra(
				Intent.EXTRA_TEXT,
				activity.getString(R.string.recommend_content,
						activity.getString(R.string.app_name), Build.MODEL,
						activity.getPackageName()));

		activity.startActivity(shareIntent);
	}

	public static void share(Activity activity, float distance, int stage) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		shareIntent.putExtra(
				Intent.EXTRA_TEXT,
				activity.getString(R.string.recommend_content_2,
						String.valueOf(distance), String.valueOf(stage),
						activity.getString(R.string.app_name), Build.MODEL,
						activity.getPackageName()));

		activity.startActivity(shareIntent);
	}

	public static void shareImage(Activity activity, String imagePath, int stage) {
		Intent shareImg = new Intent(Intent.ACTION_SEND);
		shareImg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shareImg.setType("image/jpeg");
		shareImg.putExtra(
				Intent.EXTRA_TEXT,
				activity.getString(R.string.recommend_content_3,
						String.valueOf(stage),
						activity.getString(R.string.app_name), Build.MODEL,
						activity.getPackageName()));
		// The image is passed as a file URI built from the raw path.
		shareImg.putExtra(Intent.EXTRA_STREAM,
				Uri.parse("file://" + imagePath));
		shareImg.putExtra(Intent.EXTRA_SUBJECT, "Share my route");

		// Only this method catches a missing share target and shows a toast; the other two let
		// ActivityNotFoundException propagate.
		try {
			activity.startActivity(shareImg);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "Can not found share application!",
					Toast.LENGTH_SHORT).show();
		}

	}

}
