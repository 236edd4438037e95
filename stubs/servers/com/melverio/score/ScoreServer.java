/*
 * Stand-in for the online score server that OnlineScoreActivity posts to, which can't
 * be had here. It binds to 127.0.0.1 on a free port and keeps the submitted scores in
 * memory per appid and subcategory. It answers the form posts of QueryItem
 * (action=query: the page at offset and count) and ScoreItem (action=submit: the score
 * is kept and the page of five that holds it is answered) with the JSON that
 * OnlineScoreActivity.showQueryResult reads: code 0, offset, count and result, a list
 * of {score, name}, ordered by the request's asc. Any other action answers code 1,
 * and any path but /score answers 404.
 */
package com.melverio.score;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreServer {

	private static final int PAGE = 5;

	private final Map<String, List<Score>> _scores = new HashMap<String, List<Score>>();

	private final HttpServer _server;

	public ScoreServer() throws IOException {
		_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		_server.createContext("/score", this::handle);
		_server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + _server.getAddress().getPort() + "/score";
	}

	public void stop() {
		_server.stop(0);
	}

	/** Keeps a score, as a submission does. */
	public synchronized Score submit(String appId, String subCategory, int score, String name) {
		Score kept = new Score(score, name);
		scores(appId, subCategory).add(kept);
		return kept;
	}

	private List<Score> scores(String appId, String subCategory) {
		String key = appId + "/" + subCategory;
		if (!_scores.containsKey(key)) {
			_scores.put(key, new ArrayList<Score>());
		}
		return _scores.get(key);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(exchange.getRequestBody());
		String answer;
		try {
			answer = answer(form).toString();
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = answer.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private synchronized JSONObject answer(Map<String, String> form) throws JSONException {
		String action = form.get(QueryItem.ACTION);
		boolean asc = Boolean.parseBoolean(form.get("asc"));
		int offset;
		int count;
		if (QueryItem.ACTION_QUERY.equals(action)) {
			offset = Integer.parseInt(form.get("offset"));
			count = Integer.parseInt(form.get("count"));
		} else if (ScoreItem.ACTION_SUBMIT.equals(action)) {
			Score kept = submit(form.get("appid"), form.get("subcategory"), Integer.parseInt(form.get("score")),
					form.get("name"));
			offset = ordered(form, asc).indexOf(kept) / PAGE * PAGE;
			count = PAGE;
		} else {
			return new JSONObject().put("code", Code.UNKNOWN_ACTION);
		}
		List<Score> ordered = ordered(form, asc);
		JSONArray result = new JSONArray();
		for (int i = offset; i < ordered.size() && i < offset + count; i++) {
			result.put(new JSONObject().put("score", ordered.get(i).score).put("name", ordered.get(i).name));
		}
		return new JSONObject().put("code", Code.OK).put("offset", offset).put("count", result.length())
				.put("result", result);
	}

	private List<Score> ordered(Map<String, String> form, final boolean asc) {
		List<Score> ordered = new ArrayList<Score>(scores(form.get("appid"), form.get("subcategory")));
		ordered.sort((a, b) -> asc ? Integer.compare(a.score, b.score) : Integer.compare(b.score, a.score));
		return ordered;
	}

	private static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int length; (length = in.read(buffer)) > 0;) {
			body.write(buffer, 0, length);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	public static class Score {
		public final int score;
		public final String name;

		Score(int score, String name) {
			this.score = score;
			this.name = name;
		}
	}
}
