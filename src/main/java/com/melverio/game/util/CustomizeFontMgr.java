/*
 * Holds one typeface loaded from an asset and applies it to a Paint, a TextView, or every TextView
 * inside an activity's or dialog's view tree. init must run before any setFont call for the font
 * to take effect.
 */
package com.melverio.game.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CustomizeFontMgr {
	private static Typeface _typeFace;

	public static void init(Context context, String fontFile) {
		// Only the first call loads a font; later calls with another file are ignored.
		if (_typeFace == null) {
			_typeFace = Typeface.createFromAsset(context.getAssets(), fontFile);
		}
	}

	public static void setFont(Paint paint) {
		paint.setTypeface(_typeFace);

	}

	public static void setFont(TextView view) {
		view.setTypeface(_typeFace);
	}

	public static void setFont(Activity activity) {
		setFont(activity.getWindow().getDecorView());
	}

	public static void setFont(Dialog dialog) {
		setFont(dialog.getWindow().getDecorView());
	}

	public static void setFont(View view) {
		// ViewGroup is checked before TextView so groups recurse, and TextView subclasses such as
		// Button also receive the font.
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			int count = viewGroup.getChildCount();
			for (int i = 0; i < count; i++) {
				View v = viewGroup.getChildAt(i);
				setFont(v);
			}
		} else if (view instanceof TextView) {
			TextView v = (TextView) view;
			setFont(v);
		}
	}
}
