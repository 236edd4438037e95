/*
 * Stand-in for the recommendation server that RecommendUtil.SERVER_BASE names
 * (http://recommend.example), which can't be had here. It binds to 127.0.0.1 on a
 * free port and answers with the one recommendation it was started with:
 * /prompt gives it as the JSON that RecommendData.parse reads (code 0), and the
 * recommendation's icon path gives a small PNG, a blue square. Every request's URI is kept.
 * The app reaches it through the JVM's proxy settings (see useAsProxy).
 */
package com.melverio.recommend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendServer {

	public final List<String> requests = new CopyOnWriteArrayList<String>();

	private final HttpServer _server;

	private final RecommendData _data;

	public RecommendServer(RecommendData data) throws IOException {
		_data = data;
		_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		_server.createContext("/", this::handle);
		_server.start();
	}

	/** Sends the JVM's plain HTTP requests (recommend.example's among them) to this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(_server.getAddress().getPort()));
	}

	public void stop() {
		_server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		requests.add(exchange.getRequestURI().toString());
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String type;
		if (path.equals("/prompt")) {
			body = prompt().getBytes("UTF-8");
			type = "application/json";
		} else if (path.equals(_data.iconUrl)) {
			body = icon();
			type = "image/png";
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private String prompt() {
		try {
			return new JSONObject().put("code", 0).put("id", _data.id).put("icon", _data.iconUrl)
					.put("title", _data.title).put("description", _data.desc).put("link", _data.link)
					.put("package", _data.targetPackage).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] icon() throws IOException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(new Color(0x3c8cdc)); // light on the dialog's dark grey
		graphics.fillRect(0, 0, 48, 48);
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}
}
