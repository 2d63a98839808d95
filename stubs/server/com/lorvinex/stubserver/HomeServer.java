/*
 * Replacement for the app's home requests (its movie, static and user servers, which can't be had
 * here): the home page (homeIndex), the channel pages of the home pager (static_cahce/index/*.txt),
 * the topics and a topic's movies, and the sponsor tab's ranking (addAdRank, lastTtkFans,
 * adRankList) with its per-user counts. Sections, batches, ranks and topics are computed from the
 * catalogue in app-data.json ("movies") and from home-data.json beside this file (the channels'
 * section filters, the topics, the sponsors as they start).
 * Actions it does not know go on to the handlers registered before it.
 */
package com.lorvinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class HomeServer {
	static JsonObject data;
	/** Sponsor counts by user id, the latest sponsor first in line. */
	private static final List<JsonObject> sponsors = new ArrayList<>();
	private static int lastSponsor;

	private HomeServer() {
	}

	/** Registers after CatalogueServer: the movie and user actions it lacks go on to it. */
	public static void register(HttpServer server) throws IOException {
		try (InputStreamReader reader = new InputStreamReader(
				Files.newInputStream(Paths.get("stubs/server/com/lorvinex/stubserver/home-data.json")), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		}
		for (JsonElement e : data.getAsJsonArray("sponsors")) {
			JsonObject sponsor = e.getAsJsonObject().deepCopy();
			JsonObject user = AppApiServer.findUser(sponsor.get("id").getAsString());
			if (user != null) {
				sponsor.add("nickname", user.get("nickname"));
				sponsor.add("avatar", user.get("avatar"));
			}
			sponsors.add(sponsor);
		}
		lastSponsor = data.get("last_sponsor").getAsInt();
		ReplacementServer.controller("movie", CatalogueServer.chain(HomeServer::movie, ReplacementServer.controller("movie")));
		ReplacementServer.controller("user", CatalogueServer.chain(HomeServer::user, ReplacementServer.controller("user")));
		server.createContext("/static_cahce/index/", HomeServer::channel);
	}

	static boolean movie(HttpExchange ex, String action, Map<String, String> p) throws IOException {
		switch (action) {
		case "homeIndex":
			homeIndex(ex);
			return true;
		case "topicList":
			// index 0: all topics, most viewed first; 1..3: the topics of movies, series, animation
			int type = AppApiServer.intOf(p.get("type"));
			List<JsonObject> list = topics(type);
			if (type == 0) {
				list.sort(Comparator.comparingInt((JsonObject t) -> -t.get("view").getAsInt()));
			}
			JsonObject d = new JsonObject();
			d.add("data", topicItems(list));
			AppApiServer.ok(ex, d);
			return true;
		case "topicInfo":
			for (JsonObject topic : topics(0)) {
				if (topic.get("id").getAsString().equals(p.get("id"))) {
					JsonObject info = new JsonObject();
					info.add("info", topicItem(topic));
					info.add("movies", topicMovies(topic));
					AppApiServer.ok(ex, info);
					return true;
				}
			}
			AppApiServer.error(ex, "专题不存在");
			return true;
		default:
			return false;
		}
	}

	/** The carousel (the week's most played, then the newest topic), the sections and the topic rows. */
	static void homeIndex(HttpExchange ex) throws IOException {
		JsonObject d = new JsonObject();
		List<JsonObject> hot = byWeek(0);
		JsonArray top = new JsonArray();
		for (JsonObject movie : hot.subList(0, Math.min(data.get("home_top").getAsInt() - 1, hot.size()))) {
			top.add(carousel(movie.get("id"), movie.get("name"), movie.get("pic"), 0));
		}
		List<JsonObject> topics = topics(0);
		topics.sort(Comparator.comparingLong((JsonObject t) -> -t.get("time").getAsLong()));
		if (!topics.isEmpty()) {
			top.add(carousel(topics.get(0).get("id"), topics.get(0).get("name"), topics.get(0).get("pic"), 2));
		}
		d.add("top", top);
		d.add("hot", CatalogueServer.fields(hot.subList(0, Math.min(data.get("home_section").getAsInt(), hot.size())), null));
		String[] keys = {"movie", "teleplay", "anime", "variety"};
		for (int i = 0; i < keys.length; i++) {
			d.add(keys[i], CatalogueServer.fields(byWeek(i + 1), null));
		}
		d.add("sp_movie", topicItems(topics(1)));
		d.add("sp_tv", topicItems(topics(2)));
		d.add("sp_anime", topicItems(topics(3)));
		topics.sort(Comparator.comparingInt((JsonObject t) -> -t.get("view").getAsInt()));
		d.add("sp_hot", topicItems(topics));
		d.add("home_tip", data.get("home_tip"));
		AppApiServer.ok(ex, d);
	}

	/** A channel page: index_{dianying|dianshiju|dongman|zongyi}.txt, or index_sp.txt for the topics. */
	static void channel(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf("index_") + 6).replace(".txt", "");
		JsonObject d = new JsonObject();
		if ("sp".equals(name)) {
			String[] keys = {"dianying", "dianshiju", "dongman"};
			JsonArray top = new JsonArray();
			for (int i = 0; i < keys.length; i++) {
				List<JsonObject> topics = topics(i + 1);
				if (!topics.isEmpty()) {
					d.add(keys[i], sp(topics.get(0)));
					top.add(carousel(topics.get(0).get("id"), topics.get(0).get("name"), topics.get(0).get("pic"), 2));
				}
			}
			d.add("top", top);
		} else if (data.getAsJsonObject("channels").has(name)) {
			JsonObject channel = data.getAsJsonObject("channels").getAsJsonObject(name);
			int type = channel.get("type").getAsInt();
			List<JsonObject> hot = byWeek(type);
			JsonArray top = new JsonArray();
			for (JsonObject movie : hot.subList(0, Math.min(3, hot.size()))) {
				top.add(carousel(movie.get("id"), movie.get("name"), movie.get("pic"), 0));
			}
			d.add("top", top);
			JsonArray body = new JsonArray();
			for (JsonElement e : channel.getAsJsonArray("body")) {
				JsonObject filter = e.getAsJsonObject();
				List<JsonObject> section = new ArrayList<>();
				for (JsonObject movie : hot) {
					if ((!filter.has("tag") || CatalogueServer.contains(movie, "tag", filter.get("tag").getAsString()))
							&& (!filter.has("area") || filter.get("area").getAsString().equals(movie.get("area").getAsString()))) {
						section.add(movie);
					}
				}
				body.add(CatalogueServer.fields(section.subList(0, Math.min(CatalogueServer.LIST_PAGE, section.size())), null));
			}
			d.add("body", body);
			// the rank by plays in total, ten at most
			List<JsonObject> rank = CatalogueServer.movies(m -> CatalogueServer.ofType(m, type));
			rank.sort(Comparator.comparingInt((JsonObject m) -> -CatalogueServer.plays(m, 2)));
			d.add("rank", CatalogueServer.fields(rank.subList(0, Math.min(CatalogueServer.RANK_PAGE, rank.size())), null));
			List<JsonObject> topics = topics(type);
			if (!topics.isEmpty()) {
				d.add("sp", sp(topics.get(0)));
			}
			d.add("home_tip", data.get("home_tip"));
		} else {
			AppApiServer.notFound(ex);
			return;
		}
		AppApiServer.ok(ex, d);
	}

	static boolean user(HttpExchange ex, String action, Map<String, String> p) throws IOException {
		switch (action) {
		case "addAdRank": {
			Map<String, String> form = ReplacementServer.params(ex, ReplacementServer.body(ex));
			JsonObject user = AppApiServer.findUser(form.get("uid"));
			if (AppApiServer.intOf(form.get("uid")) <= 0) {
				AppApiServer.error(ex, "请先登录");
				return true;
			}
			synchronized (sponsors) {
				JsonObject sponsor = sponsor(AppApiServer.intOf(form.get("uid")));
				if (sponsor == null) {
					sponsor = new JsonObject();
					sponsor.addProperty("id", AppApiServer.intOf(form.get("uid")));
					sponsor.addProperty("nickname", user != null ? user.get("nickname").getAsString() : "用户" + form.get("uid"));
					sponsor.addProperty("avatar", user != null ? user.get("avatar").getAsString() : "");
					sponsor.addProperty("num", 0);
					sponsors.add(sponsor);
				}
				sponsor.addProperty("num", sponsor.get("num").getAsInt() + 1);
				lastSponsor = sponsor.get("id").getAsInt();
			}
			AppApiServer.ok(ex, new JsonObject());
			return true;
		}
		case "lastTtkFans": {
			JsonObject d = new JsonObject();
			synchronized (sponsors) {
				d.add("data", sponsor(lastSponsor));
			}
			AppApiServer.ok(ex, d);
			return true;
		}
		case "adRankList": {
			JsonArray list = new JsonArray();
			synchronized (sponsors) {
				List<JsonObject> ranked = new ArrayList<>(sponsors);
				ranked.sort(Comparator.comparingInt((JsonObject s) -> -s.get("num").getAsInt()));
				for (JsonObject sponsor : ranked) {
					list.add(sponsor.deepCopy());
				}
			}
			JsonObject d = new JsonObject();
			d.add("data", list);
			AppApiServer.ok(ex, d);
			return true;
		}
		default:
			return false;
		}
	}

	private static JsonObject sponsor(int id) {
		for (JsonObject sponsor : sponsors) {
			if (sponsor.get("id").getAsInt() == id) {
				return sponsor;
			}
		}
		return null;
	}

	/** The movies of a type (0: all), most played this week first. */
	static List<JsonObject> byWeek(int type) {
		List<JsonObject> list = CatalogueServer.movies(m -> CatalogueServer.ofType(m, type));
		list.sort(Comparator.comparingInt((JsonObject m) -> -CatalogueServer.plays(m, 0)));
		return list;
	}

	/** A carousel page: a movie (0) or a topic (2). */
	static JsonObject carousel(JsonElement id, JsonElement name, JsonElement pic, int type) {
		JsonObject page = new JsonObject();
		page.add("id", id);
		page.add("name", name);
		page.add("pic", pic);
		page.addProperty("type", type);
		return page;
	}

	/** The topics of a type (0: all), in the data's order. */
	static List<JsonObject> topics(int type) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("topics")) {
			if (type == 0 || e.getAsJsonObject().get("type").getAsInt() == type) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	static JsonObject topicItem(JsonObject topic) {
		JsonObject item = new JsonObject();
		for (String key : new String[] {"id", "name", "pic", "content", "time", "view"}) {
			item.add(key, topic.get(key));
		}
		return item;
	}

	static JsonArray topicItems(List<JsonObject> topics) {
		JsonArray array = new JsonArray();
		for (JsonObject topic : topics) {
			array.add(topicItem(topic));
		}
		return array;
	}

	static JsonArray topicMovies(JsonObject topic) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement mid : topic.getAsJsonArray("mids")) {
			JsonObject movie = AppApiServer.findById(AppApiServer.data.getAsJsonArray("movies"), mid.getAsString());
			if (movie != null) {
				list.add(movie);
			}
		}
		return CatalogueServer.fields(list, null);
	}

	/** A topic block: the topic and its movies. */
	static JsonObject sp(JsonObject topic) {
		JsonObject sp = new JsonObject();
		sp.add("sp", topicItem(topic));
		sp.add("detail", topicMovies(topic));
		return sp;
	}
}
