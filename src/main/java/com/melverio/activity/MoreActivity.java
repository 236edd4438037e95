/*
 * Builds a more-games screen in code: a vertical layout holding a web view that loads a randomly
 * chosen listing URL, with the installed related packages appended as the exclude value, and
 * optionally an ad view below it. The ad comes from the static MoreHelper.AD, so
 * MoreHelper.showMoreGames must set it before this activity starts; a null ad leaves the web view
 * alone on screen. An installed package counts as related when its name starts with any prefix in
 * Constants.PACKAGE_PREFIX, and the matches are joined with Constants.SEPARATOR.
 */
package com.melverio.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.melverio.Ad;
import com.melverio.recommend.StringUtil;
import com.google.ads.GoogleAdView;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout container = new LinearLayout(this);
		LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		container.setLayoutParams(frameLayoutParams);
		container.setOrientation(LinearLayout.VERTICAL);
		this.addContentView(container, frameLayoutParams);
		WebView webview = new WebView(this);
		String exclusion = getInstalledMelveRioList();
		webview.loadUrl(Constants.getAppUrl() + exclusion);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 0, 1);
		container.addView(webview, layoutParams);
		Ad ad = MoreHelper.AD;
		if (ad != null) {
			GoogleAdView googleAdView = new GoogleAdView(this);
			LinearLayout.LayoutParams adLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			container.addView(googleAdView, adLayoutParams);
			ad.show(this, googleAdView, false);
		}

	}

	private String getInstalledMelveRioList() {
		PackageManager packageManager = getPackageManager();
		List<PackageInfo> packageInfos = packageManager
				.getInstalledPackages(0);
		ArrayList<String> melveRioPackage = new ArrayList<String>(10);
		for (int i = 0; i < packageInfos.size(); i++) {
			PackageInfo packageInfo = packageInfos.get(i);
			if (isMelveRio(packageInfo.packageName)) {
				melveRioPackage.add(packageInfo.packageName);
			}
		}
		return StringUtil.joinString(Constants.SEPARATOR, melveRioPackage);

	}

	private boolean isMelveRio(String packageName) {
		for (int i = 0; i < Constants.PACKAGE_PREFIX.length; i++) {
			// This is a prefix match, so any subpackage under a listed prefix also counts.
			if (packageName.startsWith(Constants.PACKAGE_PREFIX[i])) {
				return true;
			}
		}
		return false;
	}
}
