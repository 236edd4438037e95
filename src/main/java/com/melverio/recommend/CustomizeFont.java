/*
 * Holds one process-wide typeface loaded from an asset file and applies it to a paint, a text
 * view, or every text view in an activity's or dialog's view tree. init must run first, since each
 * setFont call passes whatever typeface is stored at that moment.
 */
package com.melverio.recommend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CustomizeFont {

	private static Typeface _typeFace;

	public static void init(Context context, String fontFile) {
		// Only the first call loads a font; later calls, even with another file, keep the first
		// typeface.
		if (_typeFace == null) {
			_typeFace = Typeface.createFromAsset(context.getAssets(), fontFile);
		}
	}

	public static void setFont(Paint paint) {
		paint.setTypeface(_typeFace);
	}

	public static void setFont(TextView textview) {
		textview.setTypeface(_typeFace);
	}

	public static void setFont(Activity act) {
		setFont(act.getWindow().getDecorView());
	}

	public static void setFont(Dialog dialog) {
		setFont(dialog.getWindow().getDecorView());
	}

	public static void setFont(View viewTree) {
		// Recurses through every nested group, so deep layouts are covered; buttons and edit
		// fields are TextView subclasses and get the font too.
		if (viewTree instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) viewTree;
			int childNums = vg.getChildCount();
			for (int i = 0; i < childNums; i++) {
				View v = vg.getChildAt(i);
				setFont(v);
			}
		} else if (viewTree instanceof TextView) {
			TextView tv = (TextView) viewTree;
			setFont(tv);
		}
	}

}
