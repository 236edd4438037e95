/*
 * A LinearLayout that adds only a constructor taking a Context.
 */
package com.melverio.game.cloudy;

import android.content.Context;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {

	public CustomLinearLayout(Context context) {
		super(context);
	}
}
