/*
 * Holds the parameters of a leaderboard page request and turns them into form fields for an HTTP
 * POST. The constructor sets appId from the app's package name. Callers fill the public fields and
 * then call toNameValuePairs, which emits seven pairs in a fixed order. In every request the
 * action is set to query and the version to 1.
 */
package com.melverio.score;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class QueryItem {

	private static final int DEFAULT_COUNT = 5;

	static final String APP_ID = "appid";
	static final String APP_SUB_CATEGORY = "subcategory";
	static final String ASC = "asc";
	private static final String OFFSET = "offset";
	private static final String COUNT = "count";

	public static final String ACTION = "action";
	public static final String VERSION = "ver";

	public static final String ACTION_QUERY = "query";

	public String appId;
	public String appSubCategory;
	public boolean asc;
	public int offset;
	/**
	 * Defaults to five entries when the caller sets no count.
	 */
	public int count = DEFAULT_COUNT;

	public String action;

	public QueryItem(Context context) {
		appId = context.getPackageName();
		
	}

	public List<NameValuePair> toNameValuePairs() {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(APP_ID, appId));
		nameValuePairs.add(new BasicNameValuePair(APP_SUB_CATEGORY,
				appSubCategory));
		// Booleans and ints are sent in their string forms, for example "true" and "10".
		nameValuePairs.add(new BasicNameValuePair(ASC, String.valueOf(asc)));
		nameValuePairs
				.add(new BasicNameValuePair(OFFSET, String.valueOf(offset)));
		nameValuePairs.add(new BasicNameValuePair(COUNT, String.valueOf(count)));

		nameValuePairs.add(new BasicNameValuePair(ACTION, ACTION_QUERY));
		nameValuePairs.add(new BasicNameValuePair(VERSION, "1"));
		return nameValuePairs;
	}

}
