/*
 * Replacement for the web news feed that the ad config's "toutiao" names (the Feed tab's
 * TouTiaoFragment shows it in a WebView), which can't be had here. GET /webfeed/ answers a plain
 * page that links each news item (not the ads) of zmtfeeds-data.json (the news-feed server's data) to its detail
 * page. The bundled ad config keeps toutiao empty; a test names this page with toutiao(url).
 */
package com.lorvinex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

public final class WebFeedServer {

	private static final String DATA = "stubs/server/com/lorvinex/stubserver/zmtfeeds-data.json";

	private WebFeedServer() {
	}

	/** Called once by ReplacementServer.start(). */
	public static void register(HttpServer server) {
		server.createContext("/webfeed/", WebFeedServer::page);
	}

	/** Sets the "toutiao" of the ad config that AppApiServer serves (an empty one turns the web feed off). */
	public static void toutiao(String url) {
		AppApiServer.data.getAsJsonObject("adconfig").addProperty("toutiao", url);
	}

	private static void page(HttpExchange ex) throws IOException {
		JsonObject news = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8))
				.getAsJsonObject().getAsJsonObject("news");
		StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>新闻</title></head><body><ul>");
		for (Map.Entry<String, JsonElement> channel : news.entrySet()) {
			for (JsonElement item : channel.getValue().getAsJsonArray()) {
				JsonObject data = item.getAsJsonObject().getAsJsonObject("data");
				if (!data.has("detailUrl")) {
					continue;
				}
				page.append("<li><a href=\"").append(data.get("detailUrl").getAsString()).append("\">")
						.append(data.get("title").getAsString()).append("</a></li>");
			}
		}
		page.append("</ul></body></html>");
		ReplacementServer.send(ex, 200, "text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
	}
}
