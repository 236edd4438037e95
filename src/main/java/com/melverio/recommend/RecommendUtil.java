/*
 * Drives the recommendation cycle. fetch asks the server for a new recommendation, at most once
 * per 24 hours and never twice at once, sending the last id and the installed packages that match
 * the known prefixes, and saves any reply with code 0. show reads the stored entry and opens
 * RecommendActivity when it has a title, its target app is absent, it was shown fewer than
 * SHOW_MAX_COUNT times, and over 12 hours passed since lastShowTime. Fetch and show share state
 * only through RecommendPrefs.
 */
package com.melverio.recommend;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

public class RecommendUtil {

	public static final String SERVER_BASE = "http://recommend.example";

	/**
	 * Used as the connect timeout in milliseconds.
	 */
	public static final int TIMEOUT_PER_KB = 5000;
	private static final int BUFFER_LENGTH = 1024;
	private static final long FETCH_INTERVAL = 3600 * 24 * 1000; // 24hour
	/**
	 * 86,400,000 / 2 = 43,200,000 ms, i.e. 12 hours.
	 */
	private static final long SHOW_INTERVAL = FETCH_INTERVAL / 2;
	private static final int SHOW_MAX_COUNT = 1;

	/**
	 * Guards against concurrent fetches; getAndSet lets one caller through while others return at
	 * once.
	 */
	private static AtomicBoolean _isFetchNow = new AtomicBoolean();

	public static void fetch(final Context context) {
		if (!_isFetchNow.getAndSet(true)) {
			final RecommendData data = RecommendPrefs.retrieve(context);
			long now = System.currentTimeMillis();
			// Example: with lastFetchTime 0 (never fetched), the difference far exceeds 86,400,000
			// ms, so the first call fetches.
			if (now - data.lastFetchTime > FETCH_INTERVAL) {
				new Thread() {
					@Override
					public void run() {
						fetchInThread(context, data.id);
						// Cleared when the thread ends, since fetchInThread catches its own IO and
						// JSON errors.
						_isFetchNow.set(false);
					}
				}.start();
			} else {
				_isFetchNow.set(false);
			}
		}
	}

	private static String getFetchUrl(int readId, String packageStr) {
		// Example: id 7 with packages "com.melverio.a;com.hz.game.b" gives SERVER_BASE +
		// "/prompt?id=7&package=com.melverio.a;com.hz.game.b".
		return new StringBuffer(SERVER_BASE).append("/prompt?id=").append(
				readId).append("&package=").append(packageStr).toString();
	}

	private static void fetchInThread(Context context, int readId) {
		DataInputStream in = null;
		HttpURLConnection conn = null;
		try {
			URL fileurl = new URL(getFetchUrl(readId,
					getInstalledMelveRioList(context)));
			conn = (HttpURLConnection) fileurl.openConnection();
			conn.setConnectTimeout(TIMEOUT_PER_KB);
			in = new DataInputStream(new BufferedInputStream(conn
					.getInputStream()));
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] tempBuffer = new byte[BUFFER_LENGTH];
			int readCount = 0;
			// Loops until read returns -1 at end of stream, collecting the whole body before
			// parsing.
			while ((readCount = in.read(tempBuffer, 0, BUFFER_LENGTH)) >= 0) {
				baos.write(tempBuffer, 0, readCount);
			}

			RecommendData data = RecommendData.parse(baos.toString("UTF-8"));
			if (data != null) {
				// Saving a new entry resets showCount and lastShowTime to zero, which reopens it
				// for show.
				RecommendPrefs.save(context, data);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		closeQuiet(in);
		if (conn != null) {
			conn.disconnect();
		}
	}

	/**
	 * Collects the names of installed packages matching any prefix and joins them with ";".
	 */
	private static String getInstalledMelveRioList(Context context) {
		List<PackageInfo> packList = context.getPackageManager()
				.getInstalledPackages(0);

		ArrayList<String> melveRioPackage = new ArrayList<String>(10);
		for (int i = 0; i < packList.size(); i++) {
			PackageInfo pak = packList.get(i);
			if (isMelveRio(pak.packageName)) {
				melveRioPackage.add(pak.packageName);
			}
		}
		return StringUtil.joinString(Constants.SEPARATOR, melveRioPackage);
	}

	private static boolean isMelveRio(String packageName) {
		for (int i = 0; i < Constants.PACKAGE_PREFIX.length; i++) {
			// Plain prefix test without a dot boundary, so "com.melverioX" matches as well as
			// "com.melverio.score".
			if (packageName.startsWith(Constants.PACKAGE_PREFIX[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Null-tolerant close that swallows IOException, used for cleanup after the request blocks.
	 */
	public static void closeQuiet(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// silently catch it
			}
		}
	}

	public static void show(Context context) {
		RecommendData data = RecommendPrefs.retrieve(context);
		long now = System.currentTimeMillis();
		// && short-circuits, so the full scan of installed packages runs only when the cheaper
		// checks pass.
		if (data.showCount < SHOW_MAX_COUNT
				&& (now - data.lastShowTime) > SHOW_INTERVAL
				&& !data.title.equals("") && !isTargetInstalled(context, data.targetPackage)) {
			showDialog(context, data);
			// Incremented and saved after launch; with SHOW_MAX_COUNT 1 the entry is not shown
			// again until a fetch replaces it.
			data.showCount++;
			RecommendPrefs.save(context, data);
		}
	}

	/**
	 * Exact name match; the default empty target never matches, so it counts as not installed.
	 */
	private static boolean isTargetInstalled(Context context, String target) {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packList = pm.getInstalledPackages(0);
		for (int i = 0; i < packList.size(); i++) {
			PackageInfo pak = packList.get(i);
			if (pak.packageName.equals(target)) {
				return true;
			}
		}
		return false;
	}
	
	private static void showDialog(Context context, RecommendData data) {
		// RecommendActivity reads the recommendation from preferences itself, so only the target
		// class goes into the intent.
		Intent intent = new Intent(context, RecommendActivity.class);
		context.startActivity(intent);
	}
}
