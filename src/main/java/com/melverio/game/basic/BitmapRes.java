/*
 * Decodes bitmaps from resources once and caches them in a static map keyed by resource id;
 * getBitmap adds a caller-owned array cache on top of that.
 */
package com.melverio.game.basic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class BitmapRes {

	private static HashMap<Integer, Bitmap> _cache = new HashMap<Integer, Bitmap>();

	public static Bitmap load(Resources res, int resId) {

		Bitmap btp = _cache.get(resId);
		if (btp == null) {
			btp = BitmapFactory.decodeResource(res, resId);
			_cache.put(resId, btp);
		}
		return btp;
	}

	public static Bitmap getBitmap(Resources res, Bitmap[] bufs, int[] ids, int index,boolean circle) {

		// With circle the index wraps, so 4 on three buffers gives 1; without it the index is
		// clamped to the last slot, so 4 gives 2.
		if(circle)
		{
			index %=bufs.length;
		}else if (index >= bufs.length) {
			index = bufs.length - 1;
		}
		Bitmap btp = bufs[index];
		if (btp == null) {
			btp = load(res, ids[index]);
			bufs[index] = btp;
		}

		return btp;

	}
	
}
