/*
 * Joins strings with a separator by delegating to Android's TextUtils.join.
 */
package com.melverio.recommend;

import android.text.TextUtils;

import java.util.List;

public class StringUtil {

	public static String joinString(String separator, List<String> items) {
		return TextUtils.join(separator, items);
	}
}
