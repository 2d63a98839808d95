/*
 * Replacement for the app's movie-detail API (detail, play addresses, rating, watched records,
 * comments) and its video host, which can't be had here: every movie of the catalogue (app-data.json,
 * the movies the lists serve), its trailers those of the catalogue that name it, its recommendations
 * the movies of its type that share a tag; the comments the movies start with are in movie-data.json
 * beside this file. A movie's play sources are derived from it: a film has one (正片), a series or a
 * show its "num" episodes, source id 10000 + movie id * 100 + episode. A play address is a stream
 * of this server (/stream/ID/QUALITY.mp4) whose length it states in X-Content-Duration; ratings,
 * comments, likes and uploaded records are kept while it runs.
 * "Guess what you like" (likeList): the catalogue's movies (app-data.json) of the tags of the movies
 * a user looked at (likeTag, kept while it runs), most looked-at tags first; the best rated when none.
 * A user's comments (comment user): those the user sent on any movie, newest first, with the movie's name.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MovieInfoServer {
	static final String DATA = "stubs/server/com/lorvinex/stubserver/movie-data.json";
	static JsonObject data;
	/** Ratings by "uid:mid". */
	static final Map<String, Integer> points = new ConcurrentHashMap<>();
	/** Uploaded watched records, as their form parameters. */
	public static final List<Map<String, String>> histories = new CopyOnWriteArrayList<>();
	static final Map<String, JsonArray> comments = new ConcurrentHashMap<>();
	static int nextCommentId = 20000;
	/** The tags of the movies each user looked at (likeTag): times by tag, by uid. */
	public static final Map<String, Map<String, Integer>> likedTags = new ConcurrentHashMap<>();
	static final int LIKE_NUM = 9;
	/** Play source ids: SOURCE_BASE + movie id * EPISODES + episode. */
	static final int SOURCE_BASE = 10000, EPISODES = 100;
	/** The length in seconds of a film and of an episode. */
	static final int FILM_SECONDS = 120, EPISODE_SECONDS = 60;

	private MovieInfoServer() {
	}

	public static void register(HttpServer server) throws IOException {
		try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(Paths.get(DATA)), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		}
		for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("comments").entrySet()) {
			comments.put(entry.getKey(), entry.getValue().getAsJsonArray());
		}
		ReplacementServer.controller("info", MovieInfoServer::info);
		ReplacementServer.controller("comment", MovieInfoServer::comment);
		server.createContext("/stream/", MovieInfoServer::stream);
	}

	static JsonObject movie(String id) {
		return AppApiServer.findById(AppApiServer.data.getAsJsonArray("movies"), id);
	}

	/** The episodes (a film: its one source) of a movie. */
	static int episodes(JsonObject movie) {
		return movie.get("type").getAsInt() == 1 ? 1 : movie.get("num").getAsInt();
	}

	/**
	 * A play source's qualities with their length in seconds (a film's in three, an episode's in two),
	 * or null; a title taken down (status 2) has none left to play.
	 */
	static JsonObject source(String id) {
		int sourceId = AppApiServer.intOf(id), episode = sourceId % EPISODES;
		JsonObject movie = movie(String.valueOf((sourceId - SOURCE_BASE) / EPISODES));
		if (movie == null || movie.get("status").getAsInt() == 2 || episode < 1 || episode > episodes(movie)) {
			return null;
		}
		boolean film = movie.get("type").getAsInt() == 1;
		JsonObject qualities = new JsonObject();
		for (String quality : film ? new String[] {"normal", "high", "sd"} : new String[] {"normal", "high"}) {
			qualities.addProperty(quality, film ? FILM_SECONDS : EPISODE_SECONDS);
		}
		return qualities;
	}

	/** The directors or actors ("a,b") as the detail's people. */
	static JsonArray people(JsonObject movie, String key) {
		JsonArray people = new JsonArray();
		for (String name : movie.get(key).getAsString().split(",")) {
			if (!name.isEmpty()) {
				JsonObject person = new JsonObject();
				person.addProperty("name", name);
				people.add(person);
			}
		}
		return people;
	}

	static void info(HttpExchange ex) throws IOException {
		Map<String, String> p = ReplacementServer.params(ex, ReplacementServer.body(ex));
		String a = String.valueOf(p.get("a"));
		JsonObject movie = movie("playSource".equals(a) ? "" : p.containsKey("mid") ? p.get("mid") : p.get("id"));
		switch (a) {
		case "info":
			if (movie == null) {
				AppApiServer.error(ex, "影片不存在");
				return;
			}
			JsonObject d = new JsonObject();
			JsonObject info = movie.deepCopy();
			int type = movie.get("type").getAsInt(), mid = movie.get("id").getAsInt();
			// a film, or a series or show whose mark says it is complete (全40集)
			info.addProperty("is_end", type == 1 || movie.get("mark").getAsString().startsWith("全") ? 1 : 0);
			info.add("directorInfo", people(movie, "directors"));
			info.add("actorsInfo", people(movie, "actors"));
			JsonArray playData = new JsonArray();
			for (int n = 1; n <= episodes(movie); n++) {
				JsonObject episode = new JsonObject();
				episode.addProperty("id", SOURCE_BASE + mid * EPISODES + n);
				episode.addProperty("num", n);
				episode.addProperty("extra", type == 1 ? "正片" : String.valueOf(n));
				playData.add(episode);
			}
			JsonArray recommend = new JsonArray();
			for (JsonObject other : CatalogueServer.movies(m -> m != movie && CatalogueServer.ofType(m, type))) {
				boolean shares = false;
				for (String tag : movie.get("tag").getAsString().split(",")) {
					shares |= CatalogueServer.contains(other, "tag", tag);
				}
				if (shares) {
					recommend.add(other);
				}
			}
			JsonArray trailer = new JsonArray();
			for (JsonElement item : AppApiServer.data.getAsJsonArray("trailers")) {
				if (item.getAsJsonObject().get("mid").getAsInt() == mid) {
					trailer.add(item);
				}
			}
			d.add("info", info);
			d.add("play_data", playData);
			d.add("recommend", recommend);
			d.add("trailer", trailer);
			AppApiServer.ok(ex, d);
			break;
		case "point":
			int point = AppApiServer.intOf(p.get("point"));
			if (movie == null || point < 1 || point > 10) {
				AppApiServer.error(ex, "评分无效");
			} else if (points.putIfAbsent(p.get("uid") + ":" + p.get("mid"), point) != null) {
				AppApiServer.error(ex, "您已经评过分了");
			} else {
				AppApiServer.ok(ex, new JsonObject());
			}
			break;
		case "likeTag":
			if (movie == null || AppApiServer.findUser(p.get("uid")) == null) {
				AppApiServer.error(ex, movie == null ? "影片不存在" : "请先登录");
				return;
			}
			Map<String, Integer> tags = likedTags.computeIfAbsent(p.get("uid"), k -> new ConcurrentHashMap<>());
			for (String tag : movie.get("tag").getAsString().split(",")) {
				tags.merge(tag, 1, Integer::sum);
			}
			AppApiServer.ok(ex, new JsonObject());
			break;
		case "likeList":
			Map<String, Integer> liked = likedTags.getOrDefault(String.valueOf(p.get("uid")), new HashMap<>());
			List<JsonObject> like = CatalogueServer.movies(m -> likes(m, liked) > 0);
			if (like.isEmpty()) {
				like = CatalogueServer.movies(m -> true);
			}
			like.sort(Comparator.comparingInt((JsonObject m) -> -likes(m, liked))
					.thenComparingDouble(m -> -m.get("point").getAsDouble()));
			CatalogueServer.page(ex, like, 1, LIKE_NUM);
			break;
		case "saveHistory":
			if (movie == null) {
				AppApiServer.error(ex, "影片不存在");
			} else {
				histories.add(p);
				AppApiServer.ok(ex, new JsonObject());
			}
			break;
		case "playSource":
			JsonObject source = source(p.get("id"));
			JsonObject answer = new JsonObject();
			if (source != null) {
				for (Map.Entry<String, JsonElement> quality : source.entrySet()) {
					JsonArray paths = new JsonArray();
					paths.add("http://video.videoapp.example/stream/" + p.get("id") + "/" + quality.getKey() + ".mp4");
					answer.add(quality.getKey(), paths);
				}
			}
			ReplacementServer.sendJson(ex, answer.toString());
			break;
		default:
			AppApiServer.notFound(ex);
		}
	}

	/** How often the user looked at the movie's tags. */
	static int likes(JsonObject movie, Map<String, Integer> liked) {
		int times = 0;
		for (String tag : movie.get("tag").getAsString().split(",")) {
			times += liked.getOrDefault(tag, 0);
		}
		return times;
	}

	/** A playable stream: a few bytes, and its length in seconds from the catalogue. */
	static void stream(HttpExchange ex) throws IOException {
		String[] parts = ex.getRequestURI().getPath().split("/");
		JsonObject source = parts.length == 4 ? source(parts[2]) : null;
		String quality = parts.length == 4 ? parts[3].replace(".mp4", "") : "";
		if (source == null || !source.has(quality)) {
			ReplacementServer.send(ex, 404, "text/plain", "no such stream".getBytes(StandardCharsets.UTF_8));
			return;
		}
		ex.getResponseHeaders().set("X-Content-Duration", source.get(quality).getAsString());
		ReplacementServer.send(ex, 200, "video/mp4", new byte[1024]);
	}

	static void comment(HttpExchange ex) throws IOException {
		Map<String, String> p = ReplacementServer.params(ex, ReplacementServer.body(ex));
		switch (String.valueOf(p.get("a"))) {
		case "list":
			JsonObject movie = movie(p.get("mid"));
			if (movie == null) {
				AppApiServer.error(ex, "影片不存在");
				return;
			}
			List<JsonObject> all = new ArrayList<>();
			for (JsonElement element : comments.getOrDefault(p.get("mid"), new JsonArray())) {
				all.add(element.getAsJsonObject().deepCopy());
			}
			final String key = "2".equals(p.get("sort")) ? "like_num" : "time";
			all.sort((x, y) -> Long.compare(y.get(key).getAsLong(), x.get(key).getAsLong()));
			int page = Math.max(1, AppApiServer.intOf(p.get("page")));
			JsonArray list = new JsonArray();
			for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
				all.get(i).addProperty("isTitle", i == 0 ? 1 : 0);
				list.add(all.get(i));
			}
			JsonObject info = new JsonObject();
			info.addProperty("is_favorite", UserServer.favourite(p.get("uid"), p.get("mid")) ? 1 : 0);
			info.addProperty("is_point", points.containsKey(p.get("uid") + ":" + p.get("mid")) ? 1 : 0);
			info.addProperty("comm_num", all.size());
			info.add("point", movie.get("point"));
			JsonObject d = new JsonObject();
			d.add("data", list);
			d.add("info", info);
			AppApiServer.ok(ex, d);
			break;
		case "send":
			JsonObject user = AppApiServer.findUser(p.get("uid"));
			if (user == null || movie(p.get("mid")) == null || String.valueOf(p.get("content")).trim().isEmpty()) {
				AppApiServer.error(ex, "评论失败");
				return;
			}
			JsonObject comment = new JsonObject();
			synchronized (MovieInfoServer.class) {
				comment.addProperty("id", nextCommentId++);
			}
			comment.addProperty("uid", AppApiServer.intOf(p.get("uid")));
			comment.add("nickname", user.get("nickname"));
			comment.addProperty("content", p.get("content"));
			comment.addProperty("time", System.currentTimeMillis() / 1000);
			comment.addProperty("like_num", 0);
			comments.computeIfAbsent(p.get("mid"), k -> new JsonArray()).add(comment);
			AppApiServer.ok(ex, comment);
			break;
		case "user":
			List<JsonObject> sent = new ArrayList<>();
			for (Map.Entry<String, JsonArray> entry : comments.entrySet()) {
				for (JsonElement element : entry.getValue()) {
					JsonObject c = element.getAsJsonObject();
					JsonObject of = movie(entry.getKey());
					if (of != null && c.get("uid").getAsString().equals(p.get("uid"))) {
						JsonObject mine = c.deepCopy();
						mine.addProperty("mid", AppApiServer.intOf(entry.getKey()));
						mine.add("movie_name", of.get("name"));
						sent.add(mine);
					}
				}
			}
			sent.sort((x, y) -> Long.compare(y.get("time").getAsLong(), x.get("time").getAsLong()));
			JsonArray answer = new JsonArray();
			sent.forEach(answer::add);
			AppApiServer.ok(ex, answer);
			break;
		case "like":
			for (JsonArray list2 : comments.values()) {
				for (JsonElement element : list2) {
					JsonObject c = element.getAsJsonObject();
					if (c.get("id").getAsString().equals(p.get("id"))) {
						c.addProperty("like_num", c.get("like_num").getAsInt() + 1);
						AppApiServer.ok(ex, c);
						return;
					}
				}
			}
			AppApiServer.error(ex, "评论不存在");
			break;
		default:
			AppApiServer.notFound(ex);
		}
	}
}
