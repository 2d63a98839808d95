/*
 * Replacement for the news-feed server of the bundled feed SDK (com.obmevia.zmtfeeds, the fixed
 * address http://203.0.113.10:8086/zmtfeeds/ in ZMTFeedsModelImpl), which can't be had here.
 * Serves, from the channels and news items in zmtfeeds-data.json beside this file:
 *   POST v1/app/config   the SDK settings ("config" of the data file)
 *   POST v1/cat/list     the channels
 *   POST v2/data/list    one page of a channel's news: body {"offset","pageSize","catIds":[id]}
 *   POST v1/log/return?type=particular|general   ad event and usage logs, counted by type
 *   GET  detail/ID       a plain page for a news item; track?...  ad tracking hits, counted
 * Every JSON answer carries {"baseResponse":{"code":200,"msg":"ok"}}; a bad request gets code 400.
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ZmtFeedsServer implements HttpHandler {

	private static final String DATA = "stubs/server/com/lorvinex/stubserver/zmtfeeds-data.json";

	/** Requests received by kind: "particular", "general" (logs), "track", "list". */
	private static final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
	/** The last log body received by type. */
	private static final Map<String, String> lastLogs = new ConcurrentHashMap<>();

	private final JsonObject data;
	private final AtomicInteger requestIds = new AtomicInteger();

	public ZmtFeedsServer() throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	public static int count(String kind) {
		AtomicInteger n = counts.get(kind);
		return n == null ? 0 : n.get();
	}

	public static String lastLog(String type) {
		return lastLogs.get(type);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/zmtfeeds/".length());
		String body = ReplacementServer.body(ex);
		switch (path) {
			case "v1/app/config":
				JsonObject config = data.getAsJsonObject("config").deepCopy();
				config.add("baseResponse", base(200, "ok"));
				ReplacementServer.sendJson(ex, config.toString());
				return;
			case "v1/cat/list":
				JsonObject cats = answer(200, "ok");
				cats.add("items", data.getAsJsonArray("channels"));
				ReplacementServer.sendJson(ex, cats.toString());
				return;
			case "v2/data/list":
				ReplacementServer.sendJson(ex, newsPage(body).toString());
				return;
			case "v1/log/return":
				String type = ReplacementServer.params(ex, "").get("type");
				if (!"particular".equals(type) && !"general".equals(type) || !isJson(body)) {
					ReplacementServer.sendJson(ex, answer(400, "bad log").toString());
					return;
				}
				lastLogs.put(type, body);
				counts.computeIfAbsent(type, k -> new AtomicInteger()).incrementAndGet();
				ReplacementServer.sendJson(ex, answer(200, "ok").toString());
				return;
			case "track":
				counts.computeIfAbsent("track", k -> new AtomicInteger()).incrementAndGet();
				ReplacementServer.send(ex, 204, "text/plain", new byte[0]);
				return;
			default:
				JsonObject item = path.startsWith("detail/") ? findItem(path.substring("detail/".length())) : null;
				if (item == null) {
					ReplacementServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
					return;
				}
				String title = item.get("title").getAsString();
				String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
						+ "</h1><p>" + item.get("updateTime").getAsString() + "</p></body></html>";
				ReplacementServer.send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The items of catIds[0] from offset, at most pageSize of them; past the end an empty page. */
	private JsonObject newsPage(String body) {
		JsonObject request;
		try {
			request = JsonParser.parseString(body).getAsJsonObject();
		} catch (RuntimeException e) {
			return answer(400, "bad request");
		}
		JsonArray catIds = request.getAsJsonArray("catIds");
		JsonElement news = catIds == null || catIds.size() == 0 ? null : data.getAsJsonObject("news").get(catIds.get(0).getAsString());
		int offset = request.has("offset") ? request.get("offset").getAsInt() : 0;
		int pageSize = request.has("pageSize") ? request.get("pageSize").getAsInt() : 10;
		if (news == null || offset < 0 || pageSize <= 0) {
			return answer(400, "bad channel or page");
		}
		counts.computeIfAbsent("list", k -> new AtomicInteger()).incrementAndGet();
		JsonArray all = news.getAsJsonArray();
		JsonArray items = new JsonArray();
		for (int i = offset; i < Math.min(all.size(), offset + pageSize); i++) {
			items.add(all.get(i));
		}
		JsonObject page = answer(200, "ok");
		page.addProperty("requestId", "zmt-" + requestIds.incrementAndGet());
		page.add("items", items);
		return page;
	}

	private JsonObject findItem(String id) {
		for (Map.Entry<String, JsonElement> channel : data.getAsJsonObject("news").entrySet()) {
			for (JsonElement item : channel.getValue().getAsJsonArray()) {
				JsonObject itemData = item.getAsJsonObject().getAsJsonObject("data");
				if (id.equals(itemData.get("id").getAsString())) {
					return itemData;
				}
			}
		}
		return null;
	}

	private static boolean isJson(String body) {
		try {
			return JsonParser.parseString(body).isJsonObject();
		} catch (RuntimeException e) {
			return false;
		}
	}

	private static JsonObject answer(int code, String msg) {
		JsonObject answer = new JsonObject();
		answer.add("baseResponse", base(code, msg));
		return answer;
	}

	private static JsonObject base(int code, String msg) {
		JsonObject base = new JsonObject();
		base.addProperty("code", code);
		base.addProperty("msg", msg);
		return base;
	}
}
