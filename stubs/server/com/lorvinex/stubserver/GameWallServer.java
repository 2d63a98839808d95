/*
 * Replacement for the game wall's server (com.qihoo.gamead), whose hosts in the code are .example
 * placeholders: GET /exad/getconfig?pname= answers the ad modes enabled for the app,
 * GET /exad/get?...&pname=&mode=&channel= the wall's tabs once the app, its mode and its channel
 * match that config, GET /exad/list?tab= the apps of one tab, and GET /exad/apk/<apkid>.apk an
 * app's download: a file the server generates, of exactly the app's apk_size bytes (404 for a name
 * that is no app of the wall). Apps, modes and tabs are in wall-data.json beside this file.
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

final class GameWallServer implements HttpHandler {

	private final JsonObject data;

	GameWallServer() throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(
				Paths.get("stubs/server/com/lorvinex/stubserver/wall-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = ReplacementServer.params(ex, "");
		String path = ex.getRequestURI().getPath();
		JsonArray modes = data.getAsJsonObject("apps").getAsJsonArray(String.valueOf(q.get("pname")));
		JsonObject listed = path.equals("/exad/list") ? find(data.getAsJsonArray("tabs"), "tab_index", q.get("tab")) : null;
		JsonObject app = path.startsWith("/exad/apk/") && path.endsWith(".apk") ? app(path.substring(10, path.length() - 4)) : null;
		JsonObject answer = new JsonObject();
		if (path.equals("/exad/getconfig")) {
			if (modes == null) {
				error(answer, 1001, "unknown app");
			} else {
				answer.addProperty("errno", 0);
				answer.add("data", modes);
			}
		} else if (path.equals("/exad/get")) {
			JsonObject mode = modes == null ? null : find(modes, "mode", q.get("mode"));
			if (mode == null) {
				error(answer, 1002, "mode not enabled for this app");
			} else if (!mode.get("channel_id").getAsString().equals(q.get("channel"))) {
				error(answer, 1003, "wrong channel");
			} else {
				JsonArray tabs = new JsonArray();
				for (JsonElement e : data.getAsJsonArray("tabs")) {
					JsonObject tab = new JsonObject();
					int index = e.getAsJsonObject().get("tab_index").getAsInt();
					tab.addProperty("tab_index", index);
					tab.add("tab_name", e.getAsJsonObject().get("tab_name"));
					tab.addProperty("tab_url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/exad/list?tab=" + index);
					tabs.add(tab);
				}
				JsonObject d = new JsonObject();
				d.add("tabs", tabs);
				answer.addProperty("errno", 0);
				answer.add("data", d);
			}
		} else if (listed != null) {
			JsonObject d = new JsonObject();
			d.add("apps", listed.get("apps"));
			answer.addProperty("errno", 0);
			answer.add("data", d);
		} else if (app != null) {
			byte[] apk = new byte[app.get("apk_size").getAsInt()];
			byte[] name = app.get("apkid").getAsString().getBytes(StandardCharsets.UTF_8);
			for (int i = 0; i < apk.length; i++) {
				apk[i] = name[i % name.length];
			}
			ReplacementServer.send(ex, 200, "application/vnd.android.package-archive", apk);
			return;
		} else {
			ReplacementServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		ReplacementServer.sendJson(ex, answer.toString());
	}

	private JsonObject app(String apkid) {
		for (JsonElement tab : data.getAsJsonArray("tabs")) {
			JsonObject app = find(tab.getAsJsonObject().getAsJsonArray("apps"), "apkid", apkid);
			if (app != null) {
				return app;
			}
		}
		return null;
	}

	private static void error(JsonObject answer, int errno, String error) {
		answer.addProperty("errno", errno);
		answer.addProperty("error", error);
	}

	private static JsonObject find(JsonArray items, String key, String value) {
		for (JsonElement e : items) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}
}
