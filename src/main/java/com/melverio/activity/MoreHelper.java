/*
 * Starts the more-games activity after storing the ad in a static field that MoreActivity reads in
 * onCreate.
 */
package com.melverio.activity;

import android.content.Context;
import android.content.Intent;

import com.melverio.Ad;

public class MoreHelper {

	public static Ad AD;

	public static void showMoreGames(Context context, Ad ad) {
		Intent intent = new Intent(context, MoreActivity.class);
		AD = ad;
		context.startActivity(intent);
	}

}
