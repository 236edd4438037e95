/*
 * A serializable ad that can display itself inside a supplied ad view.
 */
package com.melverio;

import android.app.Activity;

import com.google.ads.GoogleAdView;

import java.io.Serializable;

public interface Ad extends Serializable{
	public void show(Activity activity, GoogleAdView container, boolean bottom);
}
