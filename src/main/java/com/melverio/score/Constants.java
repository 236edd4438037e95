/*
 * Intent extra keys that OnlineScoreActivity reads for its server URL, category, sort order and
 * score format.
 */
package com.melverio.score;

public class Constants {
	public static final String SERVER = "server";
	public static final String CATEGORY = "category";
	public static final String ASC = "asc";
	public static final String FLOAT = "float";
}
