/*
 * Full-screen, title-less screen showing the stored recommendation: title and description come
 * from preferences, the download button opens the stored link with whatever app handles it and
 * closes the screen, and cancel only closes it. The icon is fetched over HTTP on a background
 * thread from the server base joined with the stored icon path. Once decoded, it is posted back to
 * the image view on the UI thread.
 */
package com.melverio.recommend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.score.R;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class RecommendActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this precedes it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window w = getWindow();
		w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.r_dlg);
		// If nothing was ever saved, the text fields come back as empty strings and the id as
		// zero.
		final RecommendData data = RecommendPrefs.retrieve(this);

		TextView tvTitle = (TextView) findViewById(R.id.r_dlg_title);
		TextView tvDesc = (TextView) findViewById(R.id.r_dlg_desc);
		final ImageView iconView = (ImageView) findViewById(R.id.r_dlg_icon);

		ImageView btnOk = (ImageView) findViewById(R.id.r_dlg_download);
		ImageView btnCancel = (ImageView) findViewById(R.id.r_dlg_cancel);

		tvTitle.setText(data.title);
		tvDesc.setText(data.desc);

		btnOk.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(data.link));
				startActivity(intent);
				finish();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				RecommendActivity.this.finish();
			}
		});
		
		new Thread() {
			@Override
			public void run() {
				setIconInThread(data.iconUrl, iconView);
			}
		}.start();
	}

	/**
	 * Runs off the UI thread; an IOException is printed and a failed decode returns null, and
	 * either way the view keeps its current image.
	 */
	private static void setIconInThread(String icon, final ImageView iconView) {
		DataInputStream in = null;
		HttpURLConnection conn = null;
		try {
			URL fileurl = new URL(RecommendUtil.SERVER_BASE + icon);
			conn = (HttpURLConnection) fileurl.openConnection();
			// Only connecting is bounded, by 5000 ms; no read timeout is set here.
			conn.setConnectTimeout(RecommendUtil.TIMEOUT_PER_KB);
			in = new DataInputStream(new BufferedInputStream(conn
					.getInputStream()));
			final Bitmap iconBmp = BitmapFactory.decodeStream(in);
			if (iconBmp != null) {
				// View changes must happen on the UI thread, so the bitmap is handed over with
				// post.
				iconView.post(new Runnable() {

					public void run() {
						iconView.setImageBitmap(iconBmp);
					}
				});
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached on both the success and IOException paths, so the stream and connection are
		// released either way.
		RecommendUtil.closeQuiet(in);
		if (conn != null) {
			conn.disconnect();
		}
	}
}
