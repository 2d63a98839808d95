/*
 * Replacement for the app's own API server (LorviNexUrl's hosts), which can't be had here: the
 * config and ad config, ip, version, ad push, users (auto-login, device id) and movie download
 * counts, answered from app-data.json beside this file. Later areas add their
 * actions to the controllers here, or register their own controllers in ReplacementServer.start()
 * (the red-packet check is GoldServer's, wallet/hasGetRedPacket).
 */
package com.lorvinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppApiServer {
	/** The data file, from the project's folder (the working folder of the tests and the start). */
	static final String DATA = "stubs/server/com/lorvinex/stubserver/app-data.json";
	static JsonObject data;
	/** Devices the users last reported, by user id. */
	static final Map<Integer, String> devices = new ConcurrentHashMap<>();

	private AppApiServer() {
	}

	/** Loads app-data.json and registers the controllers. */
	public static void register() throws IOException {
		try (InputStreamReader reader = new InputStreamReader(
				Files.newInputStream(Paths.get(DATA)), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		}
		ReplacementServer.controller("config", AppApiServer::config);
		ReplacementServer.controller("ad", AppApiServer::ad);
		ReplacementServer.controller("user", AppApiServer::user);
		ReplacementServer.controller("movie", AppApiServer::movie);
	}

	static void config(HttpExchange ex) throws IOException {
		Map<String, String> p = ReplacementServer.params(ex, ReplacementServer.body(ex));
		switch (String.valueOf(p.get("a"))) {
		case "config":
			ReplacementServer.sendJson(ex, data.get("config").toString());
			break;
		case "adConfig":
			ReplacementServer.sendJson(ex, data.get("adconfig").toString());
			break;
		case "ip":
			JsonObject ip = new JsonObject();
			ip.addProperty("ip", ex.getRemoteAddress().getAddress().getHostAddress());
			ok(ex, ip);
			break;
		case "version":
			ok(ex, data.get("version"));
			break;
		default:
			notFound(ex);
		}
	}

	static void ad(HttpExchange ex) throws IOException {
		Map<String, String> p = ReplacementServer.params(ex, ReplacementServer.body(ex));
		if ("push".equals(p.get("a"))) {
			JsonObject d = new JsonObject();
			d.add("time", data.get("ad_push_time"));
			ok(ex, d);
		} else {
			notFound(ex);
		}
	}

	static void user(HttpExchange ex) throws IOException {
		Map<String, String> p = ReplacementServer.params(ex, ReplacementServer.body(ex));
		JsonObject user = findUser(p.get("uid"));
		switch (String.valueOf(p.get("a"))) {
		case "autoLogin":
			if (user == null || !user.get("token").getAsString().equals(p.get("token"))) {
				error(ex, "登录已失效，请重新登录");
			} else {
				ok(ex, user);
			}
			break;
		case "updateDeviceId":
			if (p.get("device_id") == null || p.get("device_id").isEmpty()) {
				error(ex, "缺少设备号");
			} else {
				devices.put(intOf(p.get("uid")), p.get("device_id"));
				ok(ex, new JsonObject());
			}
			break;
		default:
			notFound(ex);
		}
	}

	static void movie(HttpExchange ex) throws IOException {
		Map<String, String> p = ReplacementServer.params(ex, ReplacementServer.body(ex));
		if ("dataNum".equals(p.get("a"))) {
			JsonArray list = new JsonArray();
			for (String mid : String.valueOf(p.get("mids")).split(",")) {
				JsonObject movie = findById(data.getAsJsonArray("movies"), mid);
				if (movie != null) {
					JsonObject num = new JsonObject();
					num.add("mid", movie.get("id"));
					num.add("num", movie.get("num"));
					list.add(num);
				}
			}
			JsonObject d = new JsonObject();
			d.add("data", list);
			ok(ex, d);
		} else {
			notFound(ex);
		}
	}

	static JsonObject findUser(String uid) {
		return findById(data.getAsJsonArray("users"), uid);
	}

	static JsonObject findById(JsonArray list, String id) {
		for (JsonElement element : list) {
			if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
				return element.getAsJsonObject();
			}
		}
		return null;
	}

	static int intOf(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** {"s":1,"err_str":"","d":d} */
	static void ok(HttpExchange ex, JsonElement d) throws IOException {
		JsonObject answer = new JsonObject();
		answer.addProperty("s", 1);
		answer.addProperty("err_str", "");
		answer.add("d", d);
		ReplacementServer.sendJson(ex, answer.toString());
	}

	static void error(HttpExchange ex, String message) throws IOException {
		JsonObject answer = new JsonObject();
		answer.addProperty("s", 0);
		answer.addProperty("err_str", message);
		ReplacementServer.sendJson(ex, answer.toString());
	}

	static void notFound(HttpExchange ex) throws IOException {
		ReplacementServer.send(ex, 404, "text/plain", "no such action".getBytes(StandardCharsets.UTF_8));
	}

	/** Test-only: the version code that config&a=version offers from now on. */
	public static void setVersion(int version) {
		data.getAsJsonObject("version").addProperty("version", version);
	}
}
