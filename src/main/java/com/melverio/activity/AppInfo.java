/*
 * Holds one app's attributes in a string map: setAttribute stores any key, and the getters read
 * back the entries under the four KEY constants, returning null for a key that was never set.
 */
package com.melverio.activity;

import java.util.HashMap;
import java.util.Map;

public class AppInfo {

	public final static String KEY_PACKAGE = "package";

	/**
	 * The description is stored under the key "name", not "description".
	 */
	public final static String KEY_DESCRIPTION = "name";

	public final static String KEY_CATEGORY = "category";

	public final static String KEY_ICON = "icon";

	private Map<String, String> valueMap = new HashMap<String, String>();

	public String getPackageName() {
		return valueMap.get(KEY_PACKAGE);
	}

	public String getDescription() {
		return valueMap.get(KEY_DESCRIPTION);
	}

	public String getCategory() {
		return valueMap.get(KEY_CATEGORY);
	}

	public String getIconUrl() {
		return valueMap.get(KEY_ICON);
	}

	public void setAttribute(String key, String value) {
		valueMap.put(key, value);
	}

}
