/*
 * Replacement for the app's gold, wallet and invitation API, which can't be had here: the
 * controllers "gold", "wallet" and "invite" of index.php and gold.php, as GoldHttpManage calls
 * them. Every reply is {"s":int,"err_str":String,"d":{...}}; s 1 is success.
 *
 * State is kept per user in memory, seeded from gold-data.json beside this file: users (the ids of
 * the user server's app-data.json, e.g. 1001) with their gold of past days, who invited them (the
 * invitation counts once the invited user has signed in) and their paid withdrawals; and the ads of
 * the watch-ad page. The user is the "uid" parameter that LorviNexUrl.getParamsMap() adds. Requests that carry ct/sign are refused
 * unless sign = md5(uid|ct|SIGN) with the salt placeholder GoldHttpManage holds; the getGold
 * payload "data" is decoded as com.lorvinex.http.CodeUtil encodes it (AES of md5(key), Base64)
 * with the GOLD_KEY placeholder. The withdrawal payment is a plain stand-in: advanceOrder(id).
 * The My tab header that UserServer's lvInfo answers comes from this state (header(uid)).
 */
package com.lorvinex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class GoldServer {

	/** The placeholders that GoldHttpManage holds. */
	static final String SIGN = "YOUR_SIGN_SALT";
	static final String GOLD_KEY = "YOUR_GOLD_KEY";
	/** The user id parameter of LorviNexUrl.getParamsMap(). */
	static final String UID = "uid";
	/** Gold turns into money once its day is over ("金币每天会定时兑换成零钱"): 1 gold = 1 cent, 100 gold = 1.00元. */
	static final int CENTS_PER_GOLD = 1;
	/** The box opens once every four hours (BoxView, InvateActivity). */
	static final int BOX_WAIT = 4 * 3600;
	/** Gold of the sign-in days 1..7 (SignAdapter); the eighth day in a row starts over at day 1. */
	static final int[] SIGN_GOLDS = {8, 8, 18, 18, 28, 28, 48};
	/** Watch-video tiers, type 1..5 (VideoGoldFragment): minutes watched today and their gold. */
	static final int[] TIER_MINUTES = {30, 60, 90, 120, 180};
	static final int[] TIER_GOLDS = {5, 5, 15, 30, 45};
	/** Reading news (ReadNewsGoldActivity's rules): 10 gold a minute, 100 more at 60 minutes a day. */
	static final int READ_GOLD_MINUTE = 10, READ_BONUS = 100;
	static final int HOUR_GOLD = 10, BOX_GOLD = 20, SHARE_GOLD = 5, AD_GOLD = 10, NEWS_SHARE_GOLD = 10;
	/** Once-a-day rewards of getGold (MissonCenterActivity's texts): open app, use time, browse movies. */
	static final Map<Integer, Integer> DAILY_GOLDS = new HashMap<>();
	static final int RED_PACKET_CENTS = 100, INVITE_CENTS = 1000;
	/** A friend to wake up has not signed in for this many days. */
	static final int WAKE_UP_DAYS = 3;
	static final Set<String> SIGNED = new HashSet<>(Arrays.asList("gold/isGetTimesGold", "gold/getGold",
			"gold/getReadList", "gold/taskCenter", "gold/getTodayGoldForVideo", "wallet/hasGetRedPacket",
			"wallet/getNewUserRedPacket", "wallet/index", "wallet/getMoney", "wallet/check", "wallet/putForward",
			"wallet/orderList", "wallet/orderItem", "wallet/rank"));

	static {
		DAILY_GOLDS.put(4, 30);
		DAILY_GOLDS.put(5, 50);
		DAILY_GOLDS.put(6, 50);
	}

	/** The mission centre's daily gold tasks, by the gold types that pay them: reading, the box, watching, an ad. */
	static final int[][] DAILY_TASKS = {{2, 3}, {9, 10}, {7}, {13}};

	private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
	private static final Map<Integer, User> users = new TreeMap<>();
	private static final List<Order> orders = new ArrayList<>();
	private static List<Map<String, Object>> ads = new ArrayList<>();

	private GoldServer() {
	}

	/** Called once by ReplacementServer.start(). */
	public static void register(HttpServer server) throws IOException {
		load();
		ReplacementServer.controller("gold", ex -> serve(ex, "gold"));
		ReplacementServer.controller("wallet", ex -> serve(ex, "wallet"));
		ReplacementServer.controller("invite", ex -> serve(ex, "invite"));
		server.createContext("/gold.php", ex -> serve(ex, "gold.php"));
	}

	/**
	 * The payment stand-in: moves an order one step, from waiting review (0) to waiting payment (1)
	 * to paid (2). Gives the new status, or -9 for no such order.
	 */
	public static synchronized int advanceOrder(int id) {
		long now = now();
		for (Order o : orders) {
			if (o.id == id) {
				if (o.status == 0) {
					o.status = 1;
					o.checkTime = now;
				} else if (o.status == 1) {
					o.status = 2;
					o.payTime = now;
				}
				return o.status;
			}
		}
		return -9;
	}

	/**
	 * The My tab header of a user (UserServer's lvInfo): today's gold, the money, today's minutes of
	 * reading and watching, the gold of today's sign-in (0 once signed), the daily tasks not paid
	 * today and the last time one of the user's withdrawals moved.
	 */
	static synchronized Map<String, Object> header(int uid) {
		User u = user(uid);
		u.convert();
		Day d = u.today();
		int tasks = 0;
		for (int[] types : DAILY_TASKS) {
			boolean paid = false;
			for (Item i : u.goldItems) {
				paid |= day(i.time).equals(today()) && Arrays.stream(types).anyMatch(t -> t == i.type);
			}
			tasks += paid ? 0 : 1;
		}
		long moved = 0;
		for (Order o : orders) {
			if (o.uid == uid) {
				moved = Math.max(moved, Math.max(o.reqTime, Math.max(o.checkTime, o.payTime)));
			}
		}
		return map("gold", u.dayGold.getOrDefault(today(), 0), "money", u.money, "toutiao_times", d.readSeconds / 60,
				"video_times", d.videoSeconds / 60, "sign_gold", today().equals(u.lastSign) ? 0
						: SIGN_GOLDS[(u.nextStreak() - 1) % SIGN_GOLDS.length], "task_num", tasks, "putForward_lastTime", moved);
	}

	private static void serve(HttpExchange ex, String controller) throws IOException {
		Map<String, String> p = ReplacementServer.params(ex, ReplacementServer.body(ex));
		String action = "gold.php".equals(controller) ? "ac" + p.get("ac") : p.get("a");
		Map<String, Object> reply;
		synchronized (GoldServer.class) {
			reply = answer(controller + "/" + action, p);
		}
		ReplacementServer.sendJson(ex, GSON.toJson(reply));
	}

	private static Map<String, Object> answer(String call, Map<String, String> p) {
		int uid = num(p.get(UID));
		if (SIGNED.contains(call)) {
			if (!md5(uid + "|" + p.get("ct") + "|" + SIGN).equals(p.get("sign"))) {
				return fail(-2, "签名错误");
			}
			if (uid <= 0) {
				return fail(-1, "请先登录");
			}
		}
		User u = uid > 0 ? user(uid) : null;
		if (u != null) {
			u.convert();
		}
		switch (call) {
			case "gold/isGetTimesGold":
				// claimable once each clock hour; next_time is now, so the client's 3600 - mm:ss
				// counts to the next full hour
				return ok("is_get", u.hourClaimed == now() / 3600 ? 1 : 0, "next_time", now());
			case "gold/getGold":
				return getGold(u, p.get("data"));
			case "gold/taskCenter":
				return ok("ret", u.signDay());
			case "gold/getReadList": {
				List<Map<String, Object>> read = new ArrayList<>();
				int total = 0;
				for (Item i : u.goldItems) {
					if (i.type == 2 || i.type == 3) {
						read.add(map("type", i.type, "gold", i.gold, "time", i.time));
						total += i.gold;
					}
				}
				return ok("gold", total, "data", page(read, p));
			}
			case "gold/getTodayGoldForVideo": {
				Day d = u.today();
				List<Map<String, Object>> details = new ArrayList<>();
				for (int t = 1; t <= TIER_MINUTES.length; t++) {
					details.add(map("type", t, "is_ok", d.tiers.contains(t) ? 1 : 0));
				}
				return ok("ret", d.videoGold, "lookTimes", d.videoSeconds / 60, "details", details);
			}
			case "gold/getAd":
				return ok("gold", u == null ? 0 : u.today().adGold, "data", ads);
			case "gold/adGoldDetails": {
				List<Map<String, Object>> list = new ArrayList<>();
				if (u != null) {
					for (Item i : newestFirst(u.goldItems)) {
						if (i.type == 13 && day(i.time).equals(today())) {
							list.add(map("title", i.title, "gold", i.gold, "time", i.time));
						}
					}
				}
				return ok("data", list.isEmpty() ? null : list);
			}
			case "gold.php/ac1":
				return addTime(u, num(p.get("type")), num(p.get("times")));
			case "gold.php/ac2":
				return addNewsGold(p.get("data"), p.get("title"));
			case "wallet/hasGetRedPacket":
				return ok("ret", u.redPacket ? 0 : 1);
			case "wallet/getNewUserRedPacket":
				if (u.redPacket) {
					return fail(0, "红包已经领取过了");
				}
				u.redPacket = true;
				u.addMoney(2, RED_PACKET_CENTS, now());
				return ok("ret", RED_PACKET_CENTS);
			case "wallet/index":
				return wallet(u, num(p.get("type")), p);
			case "wallet/getMoney":
				return ok("money", u.money, "stage_money", u.money, "quick_money", u.quick(),
						"tip", map("stage_tip", "零钱满5元即可提现", "quick_tip", "邀请好友所得零钱可快速提现"));
			case "wallet/check":
			case "wallet/putForward":
				return withdraw(u, call.endsWith("putForward"), num(p.get("type")), num(p.get("money")),
						p.get("name"), p.get("aliPay"));
			case "wallet/orderList": {
				int type = num(p.get("type"));
				List<Map<String, Object>> list = new ArrayList<>();
				for (Order o : newestFirst(orders)) {
					if (o.uid == u.uid && (type == 9 || o.status == type)) {
						list.add(o.json());
					}
				}
				return ok("data", page(list, p));
			}
			case "wallet/orderItem":
				for (Order o : orders) {
					if (o.uid == u.uid && o.id == num(p.get("id"))) {
						return reply(1, "", o.json());
					}
				}
				return fail(0, "没有这个订单");
			case "wallet/rank": {
				List<User> list = new ArrayList<>(users.values());
				Comparator<User> byMoney = Comparator.comparingLong(x -> -x.historyMoney);
				Comparator<User> byFriends = Comparator.comparingInt(x -> -x.friendNum());
				list.sort(num(p.get("type")) == 2 ? byFriends.thenComparing(byMoney) : byMoney);
				List<Map<String, Object>> ret = new ArrayList<>();
				for (User x : list.subList(0, Math.min(50, list.size()))) {
					ret.add(map("uid", x.uid, "nickname", x.nickname, "money", x.historyMoney, "friend_num", x.friendNum()));
				}
				return ok("ret", ret);
			}
			case "invite/getFriendsList": {
				List<Map<String, Object>> list = new ArrayList<>();
				if (u != null) {
					for (User f : users.values()) {
						if (f.inviter == u.uid && f.lastSign != null && (num(p.get("type")) != 2
								|| f.lastSign.isBefore(today().minusDays(WAKE_UP_DAYS - 1)))) {
							list.add(map("uid", f.uid, "nickname", f.nickname, "phone", f.phone,
									"regtime", f.regtime, "history_money", f.historyMoney));
						}
					}
				}
				return ok("data", list);
			}
			case "invite/quickAndOpenTime": {
				List<String> roll = new ArrayList<>();
				for (Order o : newestFirst(orders)) {
					if (o.status == 2 && roll.size() < 10) {
						String phone = users.get(o.uid).phone;
						roll.add(phone.substring(0, 3) + "****" + phone.substring(7) + " 成功提现"
								+ String.format("%d.%02d元", o.money / 100, o.money % 100));
					}
				}
				return ok("roll", roll, "prv_openBox_time", u == null ? 0 : u.boxTime, "quick_money", u == null ? 0 : u.quick());
			}
			default:
				return fail(0, "unknown call " + call);
		}
	}

	/** getGold: the reward of the type in the encoded payload, each by its own rule. */
	private static Map<String, Object> getGold(User u, String data) {
		Map<String, Object> json;
		try {
			json = GSON.fromJson(decode(data), new TypeToken<Map<String, Object>>() {
			}.getType());
		} catch (RuntimeException e) {
			return fail(-3, "数据错误");
		}
		int type = json != null && json.get("type") instanceof Number ? ((Number) json.get("type")).intValue() : 0;
		Object extra = type == 0 ? null : json.get("extra");
		long now = now();
		Day d = u.today();
		switch (type) {
			case 1:
				if (u.hourClaimed == now / 3600) {
					return fail(0, "本时段的金币已经领取，请稍后再来");
				}
				u.hourClaimed = now / 3600;
				return u.reward(1, HOUR_GOLD, null);
			case 4:
			case 5:
			case 6:
				if (!d.daily.add(type)) {
					return fail(0, "今天已经领取过了");
				}
				return u.reward(type, DAILY_GOLDS.get(type), null);
			case 7: {
				int tier = extra instanceof Number ? ((Number) extra).intValue() : 0;
				if (tier < 1 || tier > TIER_MINUTES.length || d.videoSeconds / 60 < TIER_MINUTES[tier - 1]) {
					return fail(0, "观看时长不够");
				}
				if (!d.tiers.add(tier)) {
					return fail(0, "已经领取过了");
				}
				d.videoGold += TIER_GOLDS[tier - 1];
				return u.reward(7, TIER_GOLDS[tier - 1], null);
			}
			case 8: {
				if (today().equals(u.lastSign)) {
					return fail(0, "今天已经签到过了");
				}
				u.streak = u.nextStreak();
				u.lastSign = today();
				u.recordInvitation(now);
				return u.reward(8, SIGN_GOLDS[(u.streak - 1) % SIGN_GOLDS.length], null);
			}
			case 9:
				if (now - u.boxTime < BOX_WAIT) {
					return fail(0, "宝箱还没到开启时间");
				}
				u.boxTime = now;
				u.boxShares = 0;
				return u.reward(9, BOX_GOLD, null);
			case 10:
				if (u.boxTime == 0 || u.boxShares >= 2) {
					return fail(0, "分享奖励已经领取过了");
				}
				u.boxShares++;
				return u.reward(10, SHARE_GOLD, null);
			case 13: {
				String flag = String.valueOf(extra);
				if (!d.ads.add(flag)) {
					return fail(0, "这条广告今天已经奖励过了");
				}
				int gold = AD_GOLD;
				String title = "看广告奖励";
				for (Map<String, Object> ad : ads) {
					if (flag.equals(md5(String.valueOf(ad.get("url"))))
							|| flag.equals(md5(ad.get("app_id") + "|" + ad.get("position_id")))) {
						gold = ((Number) ad.get("gold")).intValue();
						title = String.valueOf(ad.get("title"));
					}
				}
				d.adGold += gold;
				return u.reward(13, gold, title);
			}
			default:
				return fail(0, "没有这种奖励");
		}
	}

	/** gold.php ac=1: seconds of news reading (type 1) or video (type 2) uploaded by the app. */
	private static Map<String, Object> addTime(User u, int type, int seconds) {
		if (u == null) {
			return fail(-1, "请先登录");
		}
		if (seconds < 0 || (type != 1 && type != 2)) {
			return fail(0, "数据错误");
		}
		Day d = u.today();
		if (type == 2) {
			d.videoSeconds += seconds;
			return ok();
		}
		d.readSeconds += seconds;
		int minutes = d.readSeconds / 60;
		if (minutes > d.readMinutesPaid) {
			u.reward(2, (minutes - d.readMinutesPaid) * READ_GOLD_MINUTE, null);
			d.readMinutesPaid = minutes;
		}
		if (minutes >= 60 && !d.readBonus) {
			d.readBonus = true;
			u.reward(3, READ_BONUS, null);
		}
		return ok();
	}

	/** gold.php ac=2: a shared news item, the user in the encoded payload, once per title a day. */
	private static Map<String, Object> addNewsGold(String data, String title) {
		User u;
		try {
			if (data.contains("%")) {
				// the app URL-encodes this value before the form encodes it again
				data = URLDecoder.decode(data, "UTF-8");
			}
			u = user(Integer.parseInt(decode(data).trim()));
		} catch (RuntimeException | UnsupportedEncodingException e) {
			return fail(-3, "数据错误");
		}
		if (title == null || !u.today().news.add(title)) {
			return fail(0, "已经领取过了");
		}
		return u.reward(2, NEWS_SHARE_GOLD, null);
	}

	private static Map<String, Object> wallet(User u, int type, Map<String, String> p) {
		List<Map<String, Object>> details = new ArrayList<>();
		for (Item i : newestFirst(type == 2 ? u.cashItems : u.goldItems)) {
			details.add(map("time", i.time, "type", i.type, "gold", i.gold, "money", i.money));
		}
		List<Map<String, Object>> sevenDay = new ArrayList<>();
		DateTimeFormatter format = DateTimeFormatter.ofPattern("MM-dd");
		// today first: the client reverses the list for the chart
		for (int i = 0; i < 7; i++) {
			LocalDate date = today().minusDays(i);
			sevenDay.add(map("date", date.format(format), "gold", u.dayGold.getOrDefault(date, 0),
					"money", u.dayMoney.getOrDefault(date, 0L)));
		}
		LocalDate yesterday = today().minusDays(1);
		List<Map<String, Object>> page = page(details, p);
		return ok("money", u.money, "history_money", u.historyMoney, "today_gold", u.dayGold.getOrDefault(today(), 0),
				"yesterday_gold", u.dayGold.getOrDefault(yesterday, 0), "yesterday_money", u.dayMoney.getOrDefault(yesterday, 0L),
				"sevenDay", sevenDay, "details", page == null && num(p.get("page")) <= 1 ? new ArrayList<>() : page);
	}

	/** check and putForward: type 1 from the balance, type 2 from the quick (invitation) money. */
	private static Map<String, Object> withdraw(User u, boolean put, int type, int money, String name, String alipay) {
		for (Order o : orders) {
			if (o.uid == u.uid && (o.status == 0 || o.status == 1)) {
				return fail(-4, "还有正在处理的订单");
			}
		}
		if (money <= 0 || money > u.money || (type == 2 && money > u.quick())) {
			return fail(-3, "零钱不足");
		}
		if (!put) {
			return ok("alipay", u.alipay, "name", u.name);
		}
		if (name == null || name.trim().isEmpty() || alipay == null || alipay.trim().isEmpty()) {
			return fail(0, "请填写支付宝账号和姓名");
		}
		u.alipay = alipay.trim();
		u.name = name.trim();
		Order o = u.order(type, money, now());
		return ok("order_id", o.id, "expect_time", o.expectTime);
	}

	/** One page (page, pagesize) of a list; null past the end, as the app reads it. */
	private static <T> List<T> page(List<T> list, Map<String, String> p) {
		int page = Math.max(1, num(p.get("page")));
		int size = num(p.get("pagesize")) > 0 ? num(p.get("pagesize")) : 30;
		int from = (page - 1) * size;
		return from >= list.size() ? null : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
	}

	private static <T extends Timed> List<T> newestFirst(List<T> list) {
		List<T> copy = new ArrayList<>(list);
		// reversed first, so that of two lines in one second the later comes first
		Collections.reverse(copy);
		copy.sort(Comparator.comparingLong((T t) -> t.time()).reversed());
		return copy;
	}

	private static User user(int uid) {
		User u = users.get(uid);
		if (u == null) {
			u = new User(uid, "用户" + uid, String.format("139%08d", uid), now());
			users.put(uid, u);
		}
		return u;
	}

	private static void load() throws IOException {
		String text = new String(Files.readAllBytes(Paths.get("stubs/server/com/lorvinex/stubserver/gold-data.json")),
				StandardCharsets.UTF_8);
		Map<String, List<Map<String, Object>>> data = GSON.fromJson(text,
				new TypeToken<Map<String, List<Map<String, Object>>>>() {
				}.getType());
		ads = data.get("ads");
		long now = now();
		long dayS = 24 * 3600;
		synchronized (GoldServer.class) {
			for (Map<String, Object> s : data.get("users")) {
				User u = new User(((Number) s.get("uid")).intValue(), (String) s.get("nickname"), (String) s.get("phone"),
						now - ((Number) s.get("reg_days_ago")).longValue() * dayS);
				if (s.get("inviter") != null) {
					u.inviter = ((Number) s.get("inviter")).intValue();
				}
				users.put(u.uid, u);
				Object gold = s.get("gold_days_ago");
				if (gold != null) {
					for (Map.Entry<?, ?> e : ((Map<?, ?>) gold).entrySet()) {
						long time = now - Long.parseLong(String.valueOf(e.getKey())) * dayS;
						u.goldItems.add(new Item(time, 7, ((Number) e.getValue()).intValue(), 0, null));
						u.dayGold.merge(day(time), ((Number) e.getValue()).intValue(), Integer::sum);
					}
				}
			}
			for (Map<String, Object> s : data.get("users")) {
				User u = users.get(((Number) s.get("uid")).intValue());
				if (s.get("last_sign_days_ago") != null) {
					u.lastSign = today().minusDays(((Number) s.get("last_sign_days_ago")).longValue());
					u.streak = 1;
					u.recordInvitation(u.regtime);
				}
				u.convert();
				u.alipay = u.phone;
				u.name = u.nickname;
				Object paid = s.get("paid_orders");
				if (paid != null) {
					for (Object money : (List<?>) paid) {
						Order o = u.order(1, ((Number) money).intValue(), now - 2 * dayS);
						o.status = 2;
						o.checkTime = o.payTime = now - dayS;
					}
				}
			}
		}
	}

	interface Timed {
		long time();
	}

	/** A line of a user's gold or cash history (gold types 1..14, -1; cash types 1..4, -1). */
	static final class Item implements Timed {
		final long time;
		final int type;
		final int gold;
		final long money;
		final String title;

		Item(long time, int type, int gold, long money, String title) {
			this.time = time;
			this.type = type;
			this.gold = gold;
			this.money = money;
			this.title = title;
		}

		public long time() {
			return time;
		}
	}

	/** A withdrawal: status 0 waiting review, 1 waiting payment, 2 paid. */
	static final class Order implements Timed {
		int id;
		int uid;
		int type;
		long money;
		String alipay;
		long reqTime, expectTime, checkTime, payTime;
		int status;

		public long time() {
			return reqTime * 1000 + id;
		}

		Map<String, Object> json() {
			return map("id", id, "alipay", alipay, "money", money, "expect_time", expectTime, "req_time", reqTime,
					"check_time", checkTime, "pay_time", payTime, "status", status, "reason", "");
		}
	}

	/** One user's counters of one day. */
	static final class Day {
		final LocalDate date;
		int readSeconds, readMinutesPaid, videoSeconds, videoGold, adGold;
		boolean readBonus;
		final Set<Integer> tiers = new HashSet<>(), daily = new HashSet<>();
		final Set<String> ads = new HashSet<>(), news = new HashSet<>();

		Day(LocalDate date) {
			this.date = date;
		}
	}

	static final class User {
		final int uid;
		final String nickname, phone;
		final long regtime;
		int inviter;
		boolean invitationRecorded;
		long money, historyMoney, quickMoney;
		final List<Item> goldItems = new ArrayList<>(), cashItems = new ArrayList<>();
		/** Gold earned per day, and the money that each past day's gold became. */
		final Map<LocalDate, Integer> dayGold = new HashMap<>();
		final Map<LocalDate, Long> dayMoney = new HashMap<>();
		LocalDate lastSign;
		int streak;
		long hourClaimed = -1, boxTime;
		int boxShares;
		boolean redPacket;
		String alipay = "", name = "";
		Day day;

		User(int uid, String nickname, String phone, long regtime) {
			this.uid = uid;
			this.nickname = nickname;
			this.phone = phone;
			this.regtime = regtime;
		}

		Day today() {
			if (day == null || !day.date.equals(GoldServer.today())) {
				day = new Day(GoldServer.today());
			}
			return day;
		}

		Map<String, Object> reward(int type, int gold, String title) {
			long now = now();
			goldItems.add(new Item(now, type, gold, 0, title));
			dayGold.merge(day(now), gold, Integer::sum);
			return ok("ret", gold);
		}

		void addMoney(int type, long cents, long time) {
			cashItems.add(new Item(time, type, 0, cents, null));
			money += cents;
			historyMoney += cents;
		}

		/** Turns the gold of each day before today into money, once. */
		void convert() {
			List<LocalDate> days = new ArrayList<>(dayGold.keySet());
			Collections.sort(days);
			for (LocalDate date : days) {
				if (date.isBefore(GoldServer.today()) && !dayMoney.containsKey(date)) {
					int gold = dayGold.get(date);
					long time = date.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
					goldItems.add(new Item(time, -1, gold, 0, null));
					addMoney(1, (long) gold * CENTS_PER_GOLD, time);
					dayMoney.put(date, (long) gold * CENTS_PER_GOLD);
				}
			}
		}

		/** An invited user's first sign-in records the invitation and pays the inviter. */
		void recordInvitation(long time) {
			if (inviter > 0 && !invitationRecorded) {
				invitationRecorded = true;
				User by = user(inviter);
				by.addMoney(3, INVITE_CENTS, time);
				by.quickMoney += INVITE_CENTS;
			}
		}

		int friendNum() {
			int n = 0;
			for (User f : users.values()) {
				if (f.inviter == uid && f.invitationRecorded) {
					n++;
				}
			}
			return n;
		}

		/** The run of sign-in days that today's sign-in makes. */
		int nextStreak() {
			return GoldServer.today().minusDays(1).equals(lastSign) ? streak + 1 : 1;
		}

		/** The sign-in day (1..7) of the current run, 0 when the run is broken. */
		int signDay() {
			if (lastSign == null || lastSign.isBefore(GoldServer.today().minusDays(1))) {
				return 0;
			}
			return (streak - 1) % SIGN_GOLDS.length + 1;
		}

		long quick() {
			return Math.min(quickMoney, money);
		}

		Order order(int type, long cents, long time) {
			Order o = new Order();
			o.id = orders.size() + 1;
			o.uid = uid;
			o.type = type;
			o.money = cents;
			o.alipay = alipay;
			o.reqTime = time;
			o.expectTime = time + 24 * 3600;
			orders.add(o);
			cashItems.add(new Item(time, -1, 0, cents, null));
			money -= cents;
			if (type == 2) {
				quickMoney -= cents;
			} else {
				quickMoney = Math.min(quickMoney, money);
			}
			return o;
		}
	}

	private static String decode(String data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5")
					.digest(GOLD_KEY.getBytes(StandardCharsets.UTF_8)), "AES"));
			// a form value sent without encoding turns Base64's '+' into ' '
			byte[] bytes = Base64.getDecoder().decode(data.replace(' ', '+'));
			return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	private static LocalDate today() {
		return LocalDate.now();
	}

	private static LocalDate day(long epochSeconds) {
		return java.time.Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	private static int num(String value) {
		try {
			return value == null ? 0 : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	private static Map<String, Object> ok(Object... keyValues) {
		return reply(1, "", map(keyValues));
	}

	private static Map<String, Object> fail(int s, String err) {
		return reply(s, err, new LinkedHashMap<>());
	}

	private static Map<String, Object> reply(int s, String err, Map<String, Object> d) {
		return map("s", s, "err_str", err, "d", d);
	}
}
