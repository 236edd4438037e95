/*
 * Holds one score to submit and turns it into form name-value pairs. The app id, sub-category,
 * sort direction, action and version use keys from QueryItem, while score and name use this
 * class's own keys. The action is always submit and the version is always 1. The caller sets the
 * public fields after construction, and each call builds a new list.
 */
package com.melverio.score;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ScoreItem {

	private static final String SCORE = "score";
	private static final String NAME = "name";

	public static final String ACTION_SUBMIT = "submit";

	public String appId;
	public String appSubCategory;
	public boolean asc;
	public int score;
	public String name;

	/**
	 * Only appId is set here. The other fields keep their defaults (null, false and 0) until the
	 * caller assigns them, and a null appSubCategory or name goes into its pair as null.
	 */
	public ScoreItem(Context context) {
		appId = context.getPackageName();
	}

	public List<NameValuePair> toNameValuePairs() {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(QueryItem.APP_ID, appId));
		nameValuePairs.add(new BasicNameValuePair(QueryItem.APP_SUB_CATEGORY,
				appSubCategory));
		// Booleans and ints are sent as text: asc true and score 120 become "true" and "120".
		nameValuePairs.add(new BasicNameValuePair(QueryItem.ASC, String.valueOf(asc)));
		nameValuePairs.add(new BasicNameValuePair(SCORE, String.valueOf(score)));
		nameValuePairs.add(new BasicNameValuePair(NAME, name));

		nameValuePairs.add(new BasicNameValuePair(QueryItem.ACTION, ACTION_SUBMIT));
		nameValuePairs.add(new BasicNameValuePair(QueryItem.VERSION, "1"));
		return nameValuePairs;
	}
}
