/*
 * Applies a typeface loaded from the app's assets to every TextView under an activity window, a
 * dialog window or any view. The Activity and Dialog overloads take the window's decor view and
 * pass it to the View overload. That overload walks the hierarchy depth-first, recursing into each
 * ViewGroup child and setting the typeface on each TextView leaf. The overloads that take a path
 * load the font file from assets, and the one with no path uses the default asset font.
 */
package com.melverio.score;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontManager {
	/** default font in the asset folder */
	private static final String DEFAULT_FONT = "fonts/ARCENA.ttf";

	/**
	 * A new Typeface is created on each call and nothing is cached, so every path-based setFont
	 * call reads the asset file again.
	 */
	public static Typeface getFont(Context context, String fontFile) {
		return Typeface.createFromAsset(context.getAssets(), fontFile);
	}

	public static Typeface getDefaultFont(Context context) {
		return getFont(context, DEFAULT_FONT);
	}

	public static void setFont(Activity activity, String fontFile) {
		setFont(activity, getFont(activity, fontFile));
	}

	public static void setFont(Activity activity) {
		setFont(activity, getDefaultFont(activity));
	}

	public static void setFont(TextView text, Typeface font) {
		text.setTypeface(font);
	}

	public static void setFont(Activity activity, Typeface font) {
		setFont(activity.getWindow().getDecorView(), font);
	}

	public static void setFont(Dialog dialog, Typeface font) {
		setFont(dialog.getWindow().getDecorView(), font);
	}

	public static void setFont(View view, Typeface font) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			int childCount = group.getChildCount();
			for (int index = 0; index < childCount; index++) {
				View child = group.getChildAt(index);
				setFont(child, font);
			}
		} else if (view instanceof TextView) {
			TextView text = (TextView) view;
			setFont(text, font);
		}
	}
}
