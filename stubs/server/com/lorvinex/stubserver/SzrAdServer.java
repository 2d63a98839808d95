/*
 * Stand-in for the ad server of the szr AdView (com.mivolor.gather.AdWebView), which can't be had:
 * GET /mobads/ad?appid=&appkey= answers one ad as HTML for the app key (the "*" entry for any other
 * key), or an errno when the app id is missing; GET /mobads/landing?id= serves the ad's landing
 * page, whose download link is an .apk. The ads and pages are in szr-ads.json beside this file.
 */
package com.lorvinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

final class SzrAdServer implements HttpHandler {

	private final JsonObject data;

	SzrAdServer() throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(
				Paths.get("stubs/server/com/lorvinex/stubserver/szr-ads.json")), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = ReplacementServer.params(ex, "");
		String host = "http://" + ex.getRequestHeaders().getFirst("Host");
		String path = ex.getRequestURI().getPath();
		if (path.equals("/mobads/ad")) {
			JsonObject answer = new JsonObject();
			String appId = q.get("appid");
			if (appId == null || appId.isEmpty() || appId.equals("null")) {
				answer.addProperty("errno", 40001);
				answer.addProperty("error", "missing appid");
			} else {
				JsonObject ad = pick(q.get("appkey"));
				JsonObject html = new JsonObject();
				html.addProperty("html", "<html><body style=\"margin:0\"><a href=\"" + host + "/mobads/landing?id="
						+ ad.get("landing").getAsString() + "\" style=\"display:block;height:100%;background:#566cd2;color:#fff;"
						+ "text-decoration:none;padding:12px\"><b>" + ad.get("title").getAsString() + "</b><br>"
						+ ad.get("text").getAsString() + "</a></body></html>");
				answer.addProperty("errno", 0);
				answer.add("ad", html);
			}
			ReplacementServer.sendJson(ex, answer.toString());
		} else if (path.equals("/mobads/landing") && data.getAsJsonObject("landing").has(String.valueOf(q.get("id")))) {
			JsonObject page = data.getAsJsonObject("landing").getAsJsonObject(q.get("id"));
			String html = "<html><head><title>" + page.get("title").getAsString() + "</title></head><body><h2>"
					+ page.get("title").getAsString() + "</h2><p>" + page.get("text").getAsString() + "</p><a href=\""
					+ host + page.get("apk").getAsString() + "\">下载</a></body></html>";
			ReplacementServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
		} else {
			ReplacementServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The ad of this app key, else the "*" ad. */
	private JsonObject pick(String appKey) {
		JsonArray ads = data.getAsJsonArray("ads");
		JsonObject any = null;
		for (JsonElement e : ads) {
			JsonObject ad = e.getAsJsonObject();
			String key = ad.get("appkey").getAsString();
			if (key.equals(appKey)) {
				return ad;
			}
			if (key.equals("*")) {
				any = ad;
			}
		}
		return any;
	}
}
