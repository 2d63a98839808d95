/*
 * Stand-in for the ad server of the bundled ad SDK com.obmevia.zmtappadsdk (an ad service, not
 * rebuilt): config.do, get-ad.do, get-tad.do and user-log.do under /zmtmobads/v1/ and the test-mode
 * /erasmus/zmtmobads/v1/, plus the ad pictures and the win-notice URL it hands out. It answers one
 * plain ad for each ad space in zmtad-data.json and error_code 201000 for any other, and counts the
 * user logs and win notices it receives so that tests can check each arrives once.
 */
package com.lorvinex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ZmtAdServer {

	private static final Path DIR = Paths.get("stubs/server/com/lorvinex/stubserver");
	private static final String BASE = "http://ads.example/zmtmobads/";
	private static final Gson GSON = new Gson();
	private static JsonObject data;
	private static final Map<String, AtomicInteger> COUNTS = new ConcurrentHashMap<>();
	private static final Map<String, AtomicInteger> FAILS = new ConcurrentHashMap<>();

	private ZmtAdServer() {
	}

	static void register(HttpServer s) throws IOException {
		data = GSON.fromJson(new String(Files.readAllBytes(DIR.resolve("zmtad-data.json")), StandardCharsets.UTF_8), JsonObject.class);
		s.createContext("/zmtmobads/", ZmtAdServer::handle);
		s.createContext("/erasmus/zmtmobads/", ZmtAdServer::handle);
	}

	/** How many times the server received this user log (log type "show", "click"...) or, with logType "win", win notice. */
	public static int count(String adKey, String logType) {
		AtomicInteger n = COUNTS.get(adKey + "|" + logType);
		return n == null ? 0 : n.get();
	}

	/** The next n requests to this path name ("user-log.do", "win"...) are refused with HTTP 503, as an unreachable server would. */
	public static void failNext(String name, int n) {
		FAILS.put(name, new AtomicInteger(n));
	}

	public static void reset() {
		COUNTS.clear();
		FAILS.clear();
	}

	private static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		String body = ReplacementServer.body(ex);
		if (path.contains("/img/")) {
			ReplacementServer.send(ex, 200, "image/png", Files.readAllBytes(DIR.resolve("zmtad-img").resolve(name)));
			return;
		}
		if (path.contains("/landing/")) {
			ReplacementServer.send(ex, 200, "text/html; charset=utf-8", "<html><body>ad</body></html>".getBytes(StandardCharsets.UTF_8));
			return;
		}
		AtomicInteger fails = FAILS.get(name);
		if (fails != null && fails.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
			ReplacementServer.send(ex, 503, "text/plain", new byte[0]);
			return;
		}
		if (name.equals("win")) {
			String adKey = ReplacementServer.params(ex, "").get("ad_key");
			COUNTS.computeIfAbsent(adKey + "|win", k -> new AtomicInteger()).incrementAndGet();
			ReplacementServer.send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
			return;
		}
		JsonObject request = body.isEmpty() ? new JsonObject() : GSON.fromJson(body, JsonObject.class);
		String slot = request.has("adslot") ? request.getAsJsonObject("adslot").get("adslot_id").getAsString() : "";
		JsonObject reply = new JsonObject();
		switch (name) {
		case "config.do":
			reply.add("config", data.get("config"));
			break;
		case "user-log.do":
			for (com.google.gson.JsonElement log : request.getAsJsonArray("logs")) {
				JsonObject o = log.getAsJsonObject();
				COUNTS.computeIfAbsent(o.get("ad_key").getAsString() + "|" + o.get("log_type").getAsString(), k -> new AtomicInteger()).incrementAndGet();
			}
			reply.addProperty("error_code", 0);
			break;
		case "get-ad.do":
			JsonObject slots = data.getAsJsonObject("adslots");
			reply = slots.has(slot) ? ad(slot, slots.getAsJsonObject(slot)) : noAd();
			break;
		case "get-tad.do":
			JsonObject buoys = data.getAsJsonObject("buoys");
			reply = buoys.has(slot) ? buoy(buoys.getAsJsonObject(slot)) : noAd();
			break;
		default:
			ReplacementServer.send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		ReplacementServer.sendJson(ex, reply.toString());
	}

	private static JsonObject noAd() {
		JsonObject o = new JsonObject();
		o.addProperty("error_code", 201000);
		return o;
	}

	private static JsonArray urls(String... urls) {
		JsonArray a = new JsonArray();
		for (String u : urls) {
			a.add(u);
		}
		return a;
	}

	/** One ad with one material, every key that the SDK's parser requires present. */
	private static JsonObject ad(String slot, JsonObject space) {
		String adKey = space.get("ad_key").getAsString();
		JsonObject m = new JsonObject();
		m.addProperty("creative_type", space.get("creative_type").getAsInt());
		m.addProperty("interaction_type", space.get("interaction_type").getAsInt());
		m.add("win_notice_url", urls(BASE + "win?ad_key=" + adKey));
		m.addProperty("click_url", space.get("click_url").getAsString());
		m.addProperty("ad_title", space.get("ad_title").getAsString());
		m.addProperty("description", space.get("description").getAsString());
		m.add("icon_srcs", urls(BASE + "img/icon.png"));
		m.add("image_srcs", urls(BASE + "img/" + space.get("image").getAsString()));
		m.addProperty("video_url", "");
		m.addProperty("video_duration", 0);
		m.addProperty("app_package", "");
		m.addProperty("app_size", 0);
		m.addProperty("material_width", 640);
		m.addProperty("material_height", 400);
		m.addProperty("brand_name", "ZmtAd");
		JsonObject item = new JsonObject();
		item.addProperty("ad_key", adKey);
		JsonArray group = new JsonArray();
		group.add(m);
		item.add("material_group", group);
		item.add("tracking", new JsonArray());
		JsonObject o = new JsonObject();
		o.addProperty("error_code", 0);
		o.addProperty("expiration_time", System.currentTimeMillis() / 1000 + 3600);
		o.addProperty("adslot_id", slot);
		o.addProperty("mob_adlogo", BASE + "img/logo.png");
		o.addProperty("mob_adtext", BASE + "img/text.png");
		JsonArray ads = new JsonArray();
		ads.add(item);
		o.add("ads", ads);
		return o;
	}

	/** The buoy answer: five icon URLs, one for each ZmtBuoyAdKind, the landing URL and the key. */
	private static JsonObject buoy(JsonObject space) {
		String icon = BASE + "img/" + space.get("icon").getAsString();
		JsonObject ad = new JsonObject();
		ad.add("ad_icon", urls(icon, icon, icon, icon, icon));
		ad.addProperty("ad_url", space.get("ad_url").getAsString());
		ad.addProperty("ad_key", space.get("ad_key").getAsString());
		JsonObject o = new JsonObject();
		o.add("ad", ad);
		return o;
	}
}
