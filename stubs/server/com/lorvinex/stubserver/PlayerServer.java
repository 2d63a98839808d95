/*
 * Replacement for the app's trailer and news video API and their video host, which can't be had
 * here: the address of a trailer or news video ("phPlay", from the trailers and news of
 * app-data.json, which the detail's trailers are too), and the video itself
 * (/trailer/ID.mp4), a few bytes whose length, the row's "mm:ss" duration, it states in
 * X-Content-Duration.
 */
package com.lorvinex.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class PlayerServer {

	private PlayerServer() {
	}

	/** Registers after CatalogueServer: the movie actions it lacks go on to the earlier handler. */
	public static void register(HttpServer server) {
		ReplacementServer.controller("movie", CatalogueServer.chain(PlayerServer::movie, ReplacementServer.controller("movie")));
		server.createContext("/trailer/", PlayerServer::video);
	}

	/** A trailer (type 1) or news video (type 2) by id, or null. */
	static JsonObject find(String id, int type) {
		return AppApiServer.findById(AppApiServer.data.getAsJsonArray(type == 2 ? "news" : "trailers"), id);
	}

	static boolean movie(HttpExchange ex, String action, Map<String, String> p) throws IOException {
		if (!"phPlay".equals(action)) {
			return false;
		}
		int type = AppApiServer.intOf(p.get("type"));
		if (find(p.get("id"), type) == null) {
			AppApiServer.error(ex, "视频不存在");
		} else {
			JsonObject d = new JsonObject();
			d.addProperty("url", "http://video.videoapp.example/trailer/" + p.get("id") + (type == 2 ? "-2" : "-1") + ".mp4");
			AppApiServer.ok(ex, d);
		}
		return true;
	}

	/** /trailer/ID-TYPE.mp4: a few bytes, with the length of the row's duration. */
	static void video(HttpExchange ex) throws IOException {
		String[] name = ex.getRequestURI().getPath().replaceFirst("^/trailer/", "").replace(".mp4", "").split("-");
		JsonObject item = name.length == 2 ? find(name[0], AppApiServer.intOf(name[1])) : null;
		if (item == null) {
			ReplacementServer.send(ex, 404, "text/plain", "no such video".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String[] duration = item.get("duration").getAsString().split(":");
		ex.getResponseHeaders().set("X-Content-Duration", String.valueOf(Integer.parseInt(duration[0]) * 60 + Integer.parseInt(duration[1])));
		ReplacementServer.send(ex, 200, "video/mp4", new byte[1024]);
	}
}
