/*
 * Shared constants: a list separator and package prefixes matched against installed apps.
 */
package com.melverio.recommend;

public class Constants {
	public static final String SEPARATOR = ";";
	public static final String[] PACKAGE_PREFIX = { "com.hz.game", "com.melverio", "com.reverie.game" };
}
