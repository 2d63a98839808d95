/*
 * Replacement for the app's catalogue requests (its movie, search and live servers, which can't be
 * had here): movie lists filtered, ordered and paged, trailer and news lists, rankings by period,
 * the search panel's hot titles, the search by name, actor, director and tag with its suggestions,
 * "request a title" feedback, and live channels by category with a stream this server plays out.
 * All answers are computed from app-data.json (AppApiServer's data: "movies", "trailers", "news",
 * "live", "hot_ad"). A movie's "plays" are its plays of the week, the month and in total.
 * Actions it does not know go on to AppApiServer's controllers of the same name.
 */
package com.lorvinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public final class CatalogueServer {
	static final int LIST_PAGE = 6, RANK_PAGE = 10, SUGGESTIONS = 10;
	/** Seconds of one segment of a live stream. */
	static final int SEGMENT_SECONDS = 4;

	private CatalogueServer() {
	}

	/** Registers after AppApiServer.register(): the movie and user actions it lacks go on to it. */
	public static void register(HttpServer server) {
		ReplacementServer.controller("movie", chain(CatalogueServer::movie, AppApiServer::movie));
		ReplacementServer.controller("user", chain(CatalogueServer::user, AppApiServer::user));
		ReplacementServer.controller("search", chain(CatalogueServer::search, AppApiServer::notFound));
		ReplacementServer.controller("live", chain(CatalogueServer::live, AppApiServer::notFound));
		server.createContext("/live/", CatalogueServer::stream);
	}

	interface Action {
		/** Answers the action "a" of the query, or returns false when it isn't one of its own. */
		boolean answer(HttpExchange ex, String action, Map<String, String> query) throws IOException;
	}

	/** Looks at the query only, so a request handed on still has its body. */
	static HttpHandler chain(Action action, HttpHandler next) {
		return ex -> {
			Map<String, String> query = ReplacementServer.params(ex, "");
			if (!action.answer(ex, String.valueOf(query.get("a")), query)) {
				next.handle(ex);
			}
		};
	}

	static boolean movie(HttpExchange ex, String action, Map<String, String> p) throws IOException {
		switch (action) {
		case "list":
			movieList(ex, p);
			return true;
		case "phNewList":
			phNewList(ex, p);
			return true;
		case "hotRank":
			int period = Math.max(1, Math.min(3, AppApiServer.intOf(p.get("order")))) - 1;
			List<JsonObject> ranked = movies(m -> ofType(m, AppApiServer.intOf(p.get("type"))));
			ranked.sort(Comparator.comparingInt((JsonObject m) -> -plays(m, period)));
			page(ex, ranked, AppApiServer.intOf(p.get("page")), RANK_PAGE);
			return true;
		case "hot":
			hot(ex);
			return true;
		default:
			return false;
		}
	}

	/** Filters by type, tag, area and year (1 or none: any), orders and pages. */
	static void movieList(HttpExchange ex, Map<String, String> p) throws IOException {
		int type = AppApiServer.intOf(p.get("type"));
		String tag = filter(p.get("tag")), area = filter(p.get("area"));
		int year = AppApiServer.intOf(p.get("year"));
		List<JsonObject> list = movies(m -> ofType(m, type)
				&& (tag == null || contains(m, "tag", tag))
				&& (area == null || area.equals(m.get("area").getAsString()))
				&& (year <= 1 || m.get("year").getAsInt() == year));
		Comparator<JsonObject> byId = Comparator.comparingInt(m -> m.get("id").getAsInt());
		Comparator<JsonObject> byYear = Comparator.comparingInt(m -> m.get("year").getAsInt());
		switch (AppApiServer.intOf(p.get("order"))) {
		case 0: // newest
			list.sort(byYear.reversed().thenComparing(byId.reversed()));
			break;
		case 1: // most played
			list.sort(Comparator.comparingInt((JsonObject m) -> -plays(m, 2)));
			break;
		case 2: // best rated
			list.sort(Comparator.comparingDouble((JsonObject m) -> -m.get("point").getAsDouble()));
			break;
		case 3: // oldest
			list.sort(byYear.thenComparing(byId));
			break;
		default: // 100: all, in catalogue order
			list.sort(byId);
		}
		page(ex, list, AppApiServer.intOf(p.get("page")), LIST_PAGE);
	}

	/** Trailers (data_type 2) or news (3) of a type (0 any), of a movie (mid), newest (1) or most played (2). */
	static void phNewList(HttpExchange ex, Map<String, String> p) throws IOException {
		int type = AppApiServer.intOf(p.get("type")), mid = AppApiServer.intOf(p.get("mid"));
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : AppApiServer.data.getAsJsonArray("3".equals(p.get("data_type")) ? "news" : "trailers")) {
			JsonObject item = e.getAsJsonObject();
			if ((type == 0 || item.get("type").getAsInt() == type)
					&& (mid == 0 || item.has("mid") && item.get("mid").getAsInt() == mid)) {
				list.add(item);
			}
		}
		String key = AppApiServer.intOf(p.get("order")) == 2 ? "plays" : "time";
		list.sort(Comparator.comparingLong((JsonObject m) -> -m.get(key).getAsLong()));
		page(ex, list, p.containsKey("page") ? AppApiServer.intOf(p.get("page")) : 1, LIST_PAGE, true);
	}

	/** The search panel: the week's most played of all, of series, variety and animation (not under "d"). */
	static void hot(HttpExchange ex) throws IOException {
		JsonObject d = new JsonObject();
		String[] keys = {"data", "dianshiju", "zongyi", "dongman"};
		int[] types = {0, 2, 4, 3};
		for (int i = 0; i < keys.length; i++) {
			int type = types[i];
			List<JsonObject> list = movies(m -> ofType(m, type));
			list.sort(Comparator.comparingInt((JsonObject m) -> -plays(m, 0)));
			d.add(keys[i], fields(list.subList(0, Math.min(SUGGESTIONS, list.size())), "id,name,point"));
		}
		d.add("ad", AppApiServer.data.get("hot_ad"));
		d.addProperty("s", 1);
		ReplacementServer.sendJson(ex, d.toString());
	}

	/** Titles whose name, actors, directors or tags hold the keywords; "index" of a type, "association" names. */
	static boolean search(HttpExchange ex, String action, Map<String, String> p) throws IOException {
		if (!"index".equals(action) && !"association".equals(action)) {
			return false;
		}
		String keywords = String.valueOf(p.get("kw")).trim().toLowerCase(Locale.ROOT);
		if (keywords.isEmpty()) {
			AppApiServer.error(ex, "请输入搜索内容");
			return true;
		}
		int type = AppApiServer.intOf(p.get("type"));
		List<JsonObject> found = movies(m -> ofType(m, type) && (contains(m, "name", keywords)
				|| contains(m, "actors", keywords) || contains(m, "directors", keywords) || contains(m, "tag", keywords)));
		if ("association".equals(action) && found.size() > SUGGESTIONS) {
			found = found.subList(0, SUGGESTIONS);
		}
		// nothing found: no suggestions at all, but an empty result list
		JsonObject d = new JsonObject();
		if (!found.isEmpty() || "index".equals(action)) {
			d.add("data", fields(found, p.get("fields")));
		}
		ok(ex, d);
		return true;
	}

	/** Feedback, among it "request a title": kept when it has a message. */
	static boolean user(HttpExchange ex, String action, Map<String, String> query) throws IOException {
		if (!"feedback".equals(action)) {
			return false;
		}
		Map<String, String> p = ReplacementServer.params(ex, ReplacementServer.body(ex));
		if (p.get("msg") == null || p.get("msg").trim().isEmpty()) {
			AppApiServer.error(ex, "反馈内容不能为空");
		} else {
			synchronized (feedbacks) {
				feedbacks.add(p.get("msg"));
			}
			ok(ex, new JsonObject());
		}
		return true;
	}

	static final List<String> feedbacks = new ArrayList<>();

	/** The channels of a category, and a channel's stream address. */
	static boolean live(HttpExchange ex, String action, Map<String, String> p) throws IOException {
		if ("cate".equals(action)) {
			JsonArray list = new JsonArray();
			for (JsonElement e : AppApiServer.data.getAsJsonArray("live")) {
				if (e.getAsJsonObject().get("cate").getAsString().equals(p.get("cate"))) {
					list.add(e);
				}
			}
			JsonObject d = new JsonObject();
			d.add("data", list);
			ok(ex, d);
		} else if ("item".equals(action)) {
			JsonObject channel = AppApiServer.findById(AppApiServer.data.getAsJsonArray("live"), p.get("id"));
			if (channel == null) {
				AppApiServer.error(ex, "频道不存在");
			} else {
				JsonObject d = new JsonObject();
				d.addProperty("url", "http://live.videoapp.example/live/" + channel.get("id").getAsInt() + "/index.m3u8");
				ok(ex, d);
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * /live/ID/index.m3u8: a live HLS playlist of the last three segments by the clock;
	 * /live/ID/N.ts: a segment, MPEG-TS packets of the channel's program id.
	 */
	static void stream(HttpExchange ex) throws IOException {
		String[] parts = ex.getRequestURI().getPath().split("/");
		JsonObject channel = parts.length == 4
				? AppApiServer.findById(AppApiServer.data.getAsJsonArray("live"), parts[2]) : null;
		if (channel == null) {
			AppApiServer.notFound(ex);
		} else if (parts[3].equals("index.m3u8")) {
			long sequence = System.currentTimeMillis() / 1000 / SEGMENT_SECONDS;
			StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
					.append(SEGMENT_SECONDS).append("\n#EXT-X-MEDIA-SEQUENCE:").append(sequence - 2).append('\n');
			for (long n = sequence - 2; n <= sequence; n++) {
				playlist.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(n).append(".ts\n");
			}
			ReplacementServer.send(ex, 200, "application/vnd.apple.mpegurl",
					playlist.toString().getBytes(StandardCharsets.UTF_8));
		} else if (parts[3].matches("\\d+\\.ts")) {
			int pid = channel.get("id").getAsInt() & 0x1FFF;
			byte[] segment = new byte[188 * 64];
			for (int i = 0; i < segment.length; i += 188) {
				segment[i] = 0x47;
				segment[i + 1] = (byte) (0x40 | pid >> 8);
				segment[i + 2] = (byte) pid;
				segment[i + 3] = (byte) (0x10 | (i / 188) & 0x0F);
			}
			ReplacementServer.send(ex, 200, "video/mp2t", segment);
		} else {
			AppApiServer.notFound(ex);
		}
	}

	static List<JsonObject> movies(Predicate<JsonObject> test) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : AppApiServer.data.getAsJsonArray("movies")) {
			if (test.test(e.getAsJsonObject())) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	static boolean ofType(JsonObject movie, int type) {
		return type == 0 || movie.get("type").getAsInt() == type;
	}

	static int plays(JsonObject movie, int period) {
		return movie.getAsJsonArray("plays").get(period).getAsInt();
	}

	static boolean contains(JsonObject movie, String key, String text) {
		return movie.has(key) && movie.get(key).getAsString().toLowerCase(Locale.ROOT).contains(text);
	}

	/** null for an empty or "全部" filter. */
	static String filter(String value) {
		return value == null || value.isEmpty() || "全部".equals(value) ? null : value;
	}

	/** The given fields (comma separated; all when none) of each. */
	static JsonArray fields(List<JsonObject> list, String names) {
		JsonArray array = new JsonArray();
		for (JsonObject item : list) {
			if (names == null || names.isEmpty()) {
				array.add(item);
				continue;
			}
			JsonObject picked = new JsonObject();
			for (String name : names.split(",")) {
				if (item.has(name)) {
					picked.add(name, item.get(name));
				}
			}
			array.add(picked);
		}
		return array;
	}

	/** A page (from 1) of the list; past the end, no data. */
	static void page(HttpExchange ex, List<JsonObject> list, int page, int size) throws IOException {
		page(ex, list, page, size, false);
	}

	/** A page (from 1) of the list; past the end no data, or with "empty" an empty list (the trailer list, which the detail reads unchecked). */
	static void page(HttpExchange ex, List<JsonObject> list, int page, int size, boolean empty) throws IOException {
		int from = (Math.max(page, 1) - 1) * size;
		JsonObject d = new JsonObject();
		if (from < list.size() || empty) {
			d.add("data", fields(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())), null));
		}
		ok(ex, d);
	}

	static void ok(HttpExchange ex, JsonElement d) throws IOException {
		AppApiServer.ok(ex, d);
	}
}
