/*
 * Replacement for the user actions of the app's user server (host 4, c=user), which can't be had
 * here: the login after the SMS code check (by phone: a known phone signs in to its account of
 * AppApiServer's "users", a new one gets a new account), a user's profile and the change of the
 * own nickname, the level page (lvInfo: growth and level from user-data.json beside this file, the
 * gold, money, minutes and tasks from GoldServer's state of the user, the number of favourites)
 * and the growth a share earns (addLvGrowth, once a day for each shared target), and the user's
 * favourite movies (favorite: type 2 adds one, 1 takes it out), kept per user while it runs.
 * The other user actions go on to CatalogueServer and AppApiServer.
 */
package com.lorvinex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class UserServer {
	static final String DATA = "stubs/server/com/lorvinex/stubserver/user-data.json";
	static JsonObject data;
	/** Growth earned today by user id, and the shares already counted ("uid|day|type|target"). */
	static final Map<Integer, Integer> todayGrowth = new java.util.concurrent.ConcurrentHashMap<>();
	static final Set<String> counted = new HashSet<>();
	/** The favourite movie ids by user id. */
	static final Map<Integer, Set<String>> favourites = new ConcurrentHashMap<>();
	static int nextId;

	private UserServer() {
	}

	/** Registers after CatalogueServer.register(): actions it lacks go on to CatalogueServer and AppApiServer. */
	public static void register() throws IOException {
		try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(Paths.get(DATA)), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		}
		// a new phone's account gets an id past every account of the data
		for (JsonElement user : AppApiServer.data.getAsJsonArray("users")) {
			nextId = Math.max(nextId, user.getAsJsonObject().get("id").getAsInt() + 1);
		}
		ReplacementServer.controller("user", CatalogueServer.chain(UserServer::user,
				CatalogueServer.chain(CatalogueServer::user, AppApiServer::user)));
	}

	static synchronized boolean user(HttpExchange ex, String action, Map<String, String> query) throws IOException {
		switch (action) {
		case "login":
		case "info":
		case "updateInfo":
		case "lvInfo":
		case "addLvGrowth":
		case "favorite":
			break;
		default:
			return false;
		}
		Map<String, String> p = ReplacementServer.params(ex, ReplacementServer.body(ex));
		JsonObject self = AppApiServer.findUser(p.get("uid"));
		if ("login".equals(action)) {
			login(ex, p.get("phone"));
		} else if ("info".equals(action)) {
			JsonObject user = AppApiServer.findUser(p.get("user_id"));
			if (user == null) {
				AppApiServer.error(ex, "用户不存在");
			} else {
				JsonObject profile = user.deepCopy();
				profile.remove("token");
				if (self != user) {
					profile.remove("phone");
				}
				ok(ex, withLevel(profile));
			}
		} else if (self == null || "updateInfo".equals(action) && !self.get("token").getAsString().equals(p.get("token"))) {
			AppApiServer.error(ex, "请先登录");
		} else if ("updateInfo".equals(action)) {
			String nickname = p.get("nickname") == null ? "" : p.get("nickname").trim();
			if (nickname.isEmpty()) {
				AppApiServer.error(ex, "昵称不能为空");
			} else {
				self.addProperty("nickname", nickname);
				ok(ex, withLevel(self.deepCopy()));
			}
		} else if ("lvInfo".equals(action)) {
			JsonObject d = lvInfo(self).deepCopy();
			d.addProperty("level", level(d.get("growth_value").getAsInt()));
			d.addProperty("today_growth_value", todayGrowth.getOrDefault(self.get("id").getAsInt(), 0));
			for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(GoldServer.header(self.get("id").getAsInt())).getAsJsonObject().entrySet()) {
				d.add(e.getKey(), e.getValue());
			}
			d.addProperty("fav_num", favourites.getOrDefault(self.get("id").getAsInt(), new HashSet<>()).size());
			ok(ex, d);
		} else if ("favorite".equals(action)) {
			Set<String> favs = favourites.computeIfAbsent(self.get("id").getAsInt(), k -> ConcurrentHashMap.newKeySet());
			if ("2".equals(p.get("type"))) {
				favs.add(String.valueOf(p.get("mid")));
			} else {
				favs.remove(String.valueOf(p.get("mid")));
			}
			ok(ex, new JsonObject());
		} else {
			String key = self.get("id") + "|" + LocalDate.now() + "|" + p.get("type") + "|" + p.get("target_type") + "|" + p.get("target_id");
			int growth = 0;
			if (counted.add(key)) {
				growth = data.get("share_growth").getAsInt();
				JsonObject info = lvInfo(self);
				info.addProperty("growth_value", info.get("growth_value").getAsInt() + growth);
				todayGrowth.merge(self.get("id").getAsInt(), growth, Integer::sum);
			}
			JsonObject d = new JsonObject();
			d.addProperty("growth", growth);
			ok(ex, d);
		}
		return true;
	}

	static void login(HttpExchange ex, String phone) throws IOException {
		if (phone == null || !phone.matches("1\\d{10}")) {
			AppApiServer.error(ex, "手机号不正确");
			return;
		}
		JsonArray users = AppApiServer.data.getAsJsonArray("users");
		for (JsonElement element : users) {
			if (phone.equals(element.getAsJsonObject().get("phone").getAsString())) {
				ok(ex, withLevel(element.getAsJsonObject().deepCopy()));
				return;
			}
		}
		JsonObject user = new JsonObject();
		int id = nextId++;
		user.addProperty("id", id);
		user.addProperty("token", "t" + id + "-" + Long.toHexString(System.nanoTime()));
		user.addProperty("phone", phone);
		user.addProperty("nickname", "用户" + phone.substring(7));
		user.addProperty("avatar", "");
		user.addProperty("level", 1);
		users.add(user);
		ok(ex, withLevel(user.deepCopy()));
	}

	/** The user's level page data, a fresh one for a new user. */
	static JsonObject lvInfo(JsonObject user) {
		JsonObject all = data.getAsJsonObject("lv_info");
		String id = user.get("id").getAsString();
		if (!all.has(id)) {
			JsonObject info = new JsonObject();
			info.addProperty("growth_value", 0);
			all.add(id, info);
		}
		return all.getAsJsonObject(id);
	}

	/** Whether the movie is one of the user's favourites (the comment list's is_favorite). */
	static boolean favourite(String uid, String mid) {
		return favourites.getOrDefault(AppApiServer.intOf(uid), new HashSet<>()).contains(String.valueOf(mid));
	}

	static JsonObject withLevel(JsonObject user) {
		JsonObject info = lvInfo(user);
		user.addProperty("growth", info.get("growth_value").getAsInt());
		user.addProperty("level", level(info.get("growth_value").getAsInt()));
		return user;
	}

	/** The level whose growth threshold the value has reached (1 from 0). */
	static int level(int growth) {
		JsonArray thresholds = data.getAsJsonArray("lv_growth");
		int level = 0;
		while (level < thresholds.size() && growth >= thresholds.get(level).getAsInt()) {
			level++;
		}
		return level;
	}

	static void ok(HttpExchange ex, JsonElement d) throws IOException {
		AppApiServer.ok(ex, d);
	}
}
