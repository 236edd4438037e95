/*
 * Shared constants for the more-games screen: the package prefixes that mark related apps, the
 * separator used to join package lists, and a random pick among the listing URLs, each ending in
 * an exclude parameter with no value yet.
 */
package com.melverio.activity;

import java.util.Random;

public class Constants {

	public static final String[] PACKAGE_PREFIX = {
			"com.hz.game",
			"com.melverio",
			"com.reverie.game",
			"com.myyearbook"
	};

	private static final String[] APP_URLS = {
			"http://moregames1.example/?exclude=",
			"http://moregames2.example/?exclude=",
			"http://moregames3.example/?exclude=",
			"http://moregames4.example/?exclude=",
			"http://moregames5.example/?exclude=",
			"http://moregames6.example/?exclude=",
			"http://moregames7.example/?exclude=",
			"http://moregames8.example/?exclude=",
			"http://moregames9.example/?exclude=",
			"http://moregames10.example/?exclude="

	};

	public static final String SEPARATOR = ";";

	public static final String KEY_AD = "ad";

	public static final Random random = new Random();

	/**
	 * nextInt(length) gives an index from 0 to 9, so each of the ten URLs is equally likely.
	 */
	public static final String getAppUrl() {
		return APP_URLS[random.nextInt(APP_URLS.length)];
	}
}
