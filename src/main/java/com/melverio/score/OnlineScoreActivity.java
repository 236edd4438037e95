/*
 * Shows an online leaderboard screen where the player submits the last stored score under a name
 * and then pages through ranked results, five at a time. Each button handler disables all buttons,
 * shows the progress spinner and builds form fields from ScoreItem or QueryItem. postRequestAsync
 * sends those fields by HTTP POST on a new thread, and postRequest reports back through handler,
 * which renders the reply with showQueryResult or shows an error toast. The paging state,
 * lastOffset and count, comes from the last successful reply and is read by the Previous and Next
 * handlers.
 */
package com.melverio.score;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melverio.Ad;
import com.google.ads.GoogleAdView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineScoreActivity extends Activity {

	/**
	 * Shared by all instances, so setAdController must be called before onCreate, which calls show
	 * on it.
	 */
	private static Ad adController;

	public static void setAdController(Ad controller) {
		adController = controller;
	}

	/**
	 * Panels of which showExclusiveView keeps only the requested one visible.
	 */
	private static int[] EXCLUSIVE_VIEWS = new int[] { R.id.submit_layout,
			R.id.score_layout };

	/**
	 * Disabled together while a request is in flight and re-enabled when the reply or failure
	 * message is handled.
	 */
	private static int[] BUTTONS = new int[] { R.id.top, R.id.previous,
			R.id.next, R.id.submit };

	/**
	 * One row of rank, name and score TextView ids per displayed entry; its five rows cap how many
	 * results are shown.
	 */
	private static int[][] SCORE_LIST = new int[][] {
			{ R.id.rank1, R.id.name1, R.id.score1 },
			{ R.id.rank2, R.id.name2, R.id.score2 },
			{ R.id.rank3, R.id.name3, R.id.score3 },
			{ R.id.rank4, R.id.name4, R.id.score4 },
			{ R.id.rank5, R.id.name5, R.id.score5 } };

	/**
	 * POST target for both submit and query requests, read from the SERVER intent extra.
	 */
	private String url;
	private String category;
	private boolean asc;
	/**
	 * When true, the integer scores from the server are shown divided by 1000.
	 */
	private boolean isFloat;

	/**
	 * Offset of the page the server last returned; Previous and Next step from it.
	 */
	private int lastOffset = 0;

	private final static int DEFAULT_COUNT = 5;
	/**
	 * Used for both the connect timeout and the socket read timeout, in milliseconds (15 seconds).
	 */
	private final static int TIMEOUT = 15 * 1000;
	/**
	 * Entry count from the last reply; it starts at five so that Next works before any query has
	 * been made.
	 */
	private int count = DEFAULT_COUNT;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ScoreUtil.initGameStyle(this);
		// Window features must be requested before setContentView adds content, so this call comes
		// first.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score);

		// The submit panel is shown first; showQueryResult later switches to the score panel.
		showExclusiveView(R.id.submit_layout);
		initParams();
		initBackground();
		// Runs after setContentView so that the layout's TextViews exist under the decor view to
		// receive the default font.
		FontManager.setFont(this);
		initSubmitButton();
		initTopButton();
		initPreviousButton();
		initNextButton();
		initEditText();

		GoogleAdView adView = (GoogleAdView) findViewById(R.id.ad_area);
		adController.show(this, adView, false);
	}

	private void initParams() {
		Intent intent = getIntent();
		if (null != intent) {
			url = intent.getStringExtra(Constants.SERVER);

			category = intent.getStringExtra(Constants.CATEGORY);
			// When ScoreUtil.isEmpty reports the category as empty, "0" is sent instead.
			if (ScoreUtil.isEmpty(category)) {
				category = "0";
			}

			asc = intent.getBooleanExtra(Constants.ASC, false);

			isFloat = intent.getBooleanExtra(Constants.FLOAT, false);
		}
	}

	private void initEditText() {
		EditText edit = (EditText) findViewById(R.id.name);
		edit.setText(Storage.getName(this));
	}

	private void initSubmitButton() {
		View button = findViewById(R.id.submit);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickSubmit();
			}
		});
	}

	private void initTopButton() {
		final View topButton = findViewById(R.id.top);
		topButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				query(topButton, 0, DEFAULT_COUNT);
			}
		});
	}

	private void initPreviousButton() {
		final View previousButton = findViewById(R.id.previous);
		previousButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps back one page, clamped at zero: a lastOffset of 3 gives -2, so the query
				// starts at 0.
				int offset = lastOffset - DEFAULT_COUNT;
				if (offset < 0) {
					offset = 0;
				}
				query(previousButton, offset, DEFAULT_COUNT);
			}
		});
	}

	private void initNextButton() {
		final View nextButton = findViewById(R.id.next);
		nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A short last page means there are no further entries, so Next does nothing; for
				// example, a reply with count 3 stops paging.
				if (count >= DEFAULT_COUNT) {
					query(nextButton, lastOffset + DEFAULT_COUNT,
							DEFAULT_COUNT);
				}
			}
		});
	}

	private void onClickSubmit() {

		enableAllButtons(false);
		showProgress(true);

		// A blank name falls back to the localized anonymous string, which is also the name saved
		// for next time.
		String name = getEditContent(R.id.name);
		if (ScoreUtil.isEmpty(name)) {
			name = getString(R.string.anonymous);
		}

		Storage.isSubmitted = true;

		Storage.saveName(this, name);

		// Sends the last stored score; the server's reply is rendered by showQueryResult just like
		// a query reply, which switches to the score panel.
		ScoreItem item = new ScoreItem(this);
		item.score = Storage.getLastScore(this);
		item.name = name;
		item.asc = asc;
		item.appSubCategory = category;
		List<NameValuePair> nameValuePairs = item.toNameValuePairs();
		postRequestAsync(nameValuePairs, true);
	}

	private void enableAllButtons(boolean enabled) {
		for (int index = 0; index < BUTTONS.length; index++) {
			findViewById(BUTTONS[index]).setEnabled(enabled);
		}
	}

	/**
	 * Runs postRequest on a new thread so the network call does not block the UI thread; results
	 * come back only through handler messages.
	 */
	private void postRequestAsync(final List<NameValuePair> nameValuePairs,
			final boolean isSubmit) {
		new Thread() {
			@Override
			public void run() {
				postRequest(nameValuePairs, isSubmit);
			}
		}.start();
	}

	/**
	 * On HTTP 200 it sends POST_REQUSET_OK with the UTF-8 body; a non-200 status, a
	 * ClientProtocolException or an IOException falls through to POST_REQUEST_FAILED.
	 */
	private void postRequest(List<NameValuePair> nameValuePairs,
			boolean isSubmit) {
		HttpClient httpclient = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();

			HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT);

			httpclient = new DefaultHttpClient(httpParameters);
			HttpPost httppost = new HttpPost(url);

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					nameValuePairs, HTTP.UTF_8);
			httppost.setEntity(entity);
			HttpResponse response = httpclient.execute(httppost);
			String content;
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// Only a submit marks the score as submitted, and only after the server has
				// answered 200.
				if (isSubmit) {
					Storage.saveSubmitted(this, true);
				}

				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				InputStream in = response.getEntity().getContent();
				byte[] buffer = new byte[1024];
				// Copies the body in 1 KB chunks until read returns -1 at the end of the stream.
				while (true) {
					int length = in.read(buffer);
					if (length <= 0) {
						break;
					}
					baos.write(buffer, 0, length);
				}
				content = baos.toString(HTTP.UTF_8);

				Message msg = Message.obtain();
				msg.what = R.id.POST_REQUSET_OK;
				msg.obj = content;

				handler.sendMessage(msg);

				// The early return skips the failure message; the finally block still shuts the
				// client down.
				return;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (httpclient != null) {
				// releases the connection and the response stream
				httpclient.getConnectionManager().shutdown();
			}
		}
		handler.sendEmptyMessage(R.id.POST_REQUEST_FAILED);
	}

	/**
	 * Created while the activity is being built on the main thread, so handleMessage runs there
	 * and can touch views, which the worker thread in postRequest must not do.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.POST_REQUSET_OK:
				showProgress(false);
				String content = (String) msg.obj;
				showQueryResult(content);
				enableAllButtons(true);
				break;

			case R.id.POST_REQUEST_FAILED:
				showProgress(false);
				enableAllButtons(true);
				Toast.makeText(OnlineScoreActivity.this, R.string.score_error,
						Toast.LENGTH_LONG).show();
				break;
				
			// Sent by showQueryResult for a failure code or unparsable JSON; by then the OK branch
			// has already re-enabled the buttons.
			case R.id.QUERY_FAILED:
				Toast.makeText(OnlineScoreActivity.this, R.string.query_failed,
						Toast.LENGTH_LONG).show();
				break;

			default:
				break;
			}
		}
	};

	private void showProgress(boolean show) {
		ScoreUtil.showView(this, R.id.network_progress, show);
	}

	/**
	 * The count parameter is the requested page size; it shadows the count field, which is updated
	 * only from the server's reply.
	 */
	private void query(View queryButton, int offset, int count) {
		enableAllButtons(false);

		showProgress(true);

		QueryItem item = new QueryItem(this);
		item.offset = offset;
		item.count = count;
		item.appSubCategory = category;
		item.asc = asc;

		postRequestAsync(item.toNameValuePairs(), false);
	}

	private void showQueryResult(String content) {
		showExclusiveView(R.id.score_layout);

		// Hides every rank, name and score cell first so that rows from a longer earlier page do
		// not linger; setText makes visible only the rows filled below.
		for (int index = 0; index < SCORE_LIST.length; index++) {
			for (int i : SCORE_LIST[index]) {
				ScoreUtil.showView(this, i, false);
			}
		}

		try {
			JSONObject object = new JSONObject(content);
			int code = object.getInt("code");
			// Any code other than OK or QUERY_FAILED leaves the score panel empty and shows no
			// message.
			if (code == Code.QUERY_FAILED) {
				handler.sendEmptyMessage(R.id.QUERY_FAILED);
			} else if (code == Code.OK) {
				// The paging state is taken from the reply, not from the request that was sent.
				lastOffset = object.getInt("offset");
				count = object.getInt("count");
				JSONArray array = (JSONArray) object.get("result");
				// At most five rows are shown, even if the server returns more.
				for (int index = 0; index < array.length()
						&& index < SCORE_LIST.length; index++) {
					JSONObject item = (JSONObject) array.get(index);
					// Ranks count from one across pages: offset 10 with index 2 shows rank 13.
					int rank = lastOffset + 1 + index;
					int score = item.getInt("score");
					String name = item.getString("name");
					int[] topScores = SCORE_LIST[index];
					setText(topScores[0], getString(R.string.rank_text, rank));
					setText(topScores[1], name);
					
					if (isFloat) {
						// For example, a score of 12345 is shown as "12.345".
						setText(topScores[2], String.valueOf(score / 1000f));
					} else {
						setText(topScores[2], String.valueOf(score));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(R.id.QUERY_FAILED);
		}
	}

	private void setText(int textViewId, String text) {
		TextView view = (TextView) findViewById(textViewId);
		view.setVisibility(View.VISIBLE);
		view.setText(text);
	}

	private void initBackground() {
		GradientDrawable background;
		background = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[] { 0xFF00EAF3, 0xFF000000 });
		// A diagonal two-colour gradient running from top-left to bottom-right fills the container
		// behind the whole layout.
		findViewById(R.id.container).setBackgroundDrawable(background);
	}

	/**
	 * Uses GONE so the hidden panel takes no layout space; an id outside EXCLUSIVE_VIEWS is shown
	 * while both listed panels are hidden.
	 */
	private void showExclusiveView(int id) {
		findViewById(id).setVisibility(View.VISIBLE);
		for (int index = 0; index < EXCLUSIVE_VIEWS.length; index++) {
			if (id != EXCLUSIVE_VIEWS[index]) {
				findViewById(EXCLUSIVE_VIEWS[index]).setVisibility(View.GONE);
			}
		}
	}

	private String getEditContent(int id) {
		EditText edit = (EditText) findViewById(id);
		return edit.getEditableText().toString();
	}
}
