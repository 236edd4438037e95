/*
 * Holds one recommendation: display text, icon path, link and target package as sent by the
 * server, plus local bookkeeping of fetch time, last show time and show count. parse turns a JSON
 * reply into an instance through the full constructor, which stamps the fetch time.
 */
package com.melverio.recommend;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendData {

	public String title;
	public String desc;
	public String iconUrl;
	public String link;
	public int id;
	public String targetPackage;

	public long lastShowTime;
	public int showCount;
	public long lastFetchTime;

	
	public RecommendData(){}
	
	public RecommendData(int id, String iconUrl, String title, String desc,
			String link, String targetPackage) {
		this.id = id;
		this.iconUrl = iconUrl;
		this.title = title;
		this.desc = desc;
		this.link = link;
		this.targetPackage = targetPackage;
		
		// Fresh data starts unshown, so a newly fetched entry can be displayed again.
		lastFetchTime = System.currentTimeMillis();
		lastShowTime = 0;
		showCount = 0;
	}

	public static RecommendData parse(String data) throws IOException,
			JSONException {
		RecommendData info = null;
		JSONObject jsonResponse = new JSONObject(data);
		int code = jsonResponse.getInt("code");
		// Any nonzero code yields null and callers keep the stored entry; a missing or mistyped
		// key throws JSONException.
		if (code == 0) {
			int id = jsonResponse.getInt("id");
			String iconUrl = jsonResponse.getString("icon");
			String title = jsonResponse.getString("title");
			String desc = jsonResponse.getString("description");
			String link = jsonResponse.getString("link");
			String targetPackage = jsonResponse.getString("package");
			info = new RecommendData(id, iconUrl, title, desc, link,
					targetPackage);
		}
		return info;
	}
}
