/*
 * Reads device details through Android services: favicons for browser bookmark URLs, the telephony
 * device ID, and the FAT volume ID of /sdcard through reflection. Each helper swallows its failure
 * and falls back to a sentinel value or a log entry.
 */
package com.melverio.game.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebIconDatabase;

import java.lang.reflect.Method;

public class AndroidUtil {

	/**
	 * Returned when the reflective volume lookup throws.
	 */
	public static final int SDCARD_ABSENT_NO = -1;
	public static final String IMEI_UNKNOWN = "unknown";

	public static final Uri BOOKMARKS_URI = Uri
			.parse("content://browser/bookmarks");

	public static final void requestBookmarkIcons(ContentResolver cr,
			String where, WebIconDatabase.IconListener listener) {
		Cursor c = null;
		try {
			c = cr.query(BOOKMARKS_URI, new String[] { "url" }, where,
					null, null);
			// An empty result makes moveToFirst false, so no icon is requested; a null where
			// selects every bookmark.
			if (c != null && c.moveToFirst()) {
				WebIconDatabase db = WebIconDatabase.getInstance();
				do {
					db.requestIconForPageUrl(c.getString(0), listener);
				} while (c.moveToNext());
			}
		} catch (IllegalStateException e) {
			Log.e("Melverio", "requestAllIcons", e);
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	public static String getIMEI(Context ctx) {
		String retVal = IMEI_UNKNOWN;
		try {

			TelephonyManager telephonyManager = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			retVal = telephonyManager.getDeviceId();

			// A null ID and any exception, such as a missing permission, both map to IMEI_UNKNOWN.
			if (retVal == null) {
				retVal = IMEI_UNKNOWN;
			}

		} catch (Exception e) {
			retVal = IMEI_UNKNOWN;
		}
		return retVal;
	}

	public static int getSdcardSerialNumber() {
		return getVolumeFatId("/sdcard");
	}

	private static int getVolumeFatId(String mountPoint) {
		try {
			// The class and method are looked up by name at runtime, so any Throwable from the
			// lookup or the invoke yields SDCARD_ABSENT_NO.
			Class<?> clazz = Class.forName("android.os.FileUtils");
			Method method = clazz.getMethod("getFatVolumeId", String.class);
			return (Integer) method.invoke(null, mountPoint);
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return SDCARD_ABSENT_NO;
	}

}
