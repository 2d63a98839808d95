/*
 * Replacement for the servers of the Discover tab and of the app's parse page, which can't be had
 * here: the discover page (movie "find": function grid and channels from find-data.json, the
 * newest trailers and news of app-data.json), the ids of movies by name ("getIdByName", from the
 * catalogue), the parse page (/mobile/client.html, under the placeholder key the app reads it with)
 * whose JavaScript collects the box office (/box/office, from find-data.json) and suggests names
 * through the search server, over the app's JavaScript bridge.
 * The parse page's address is https: the proxy setting carries https addresses to this server too.
 */
package com.lorvinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class FindServer {
	/** The key the app reads its parse page with: the placeholder the code names. */
	static final String PAGE_KEY = "PAGE_KEY_PLACEHOLDER";
	static final String BOX_OFFICE = "http://static.videoapp.example/box/office";
	static JsonObject data;

	private FindServer() {
	}

	/** Registers after CatalogueServer: the movie actions it lacks go on to the earlier handler. */
	public static void register(HttpServer server) throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/com/lorvinex/stubserver/find-data.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
		ReplacementServer.controller("movie", CatalogueServer.chain(FindServer::movie, ReplacementServer.controller("movie")));
		server.createContext("/mobile/client.html", FindServer::page);
		server.createContext("/box/office", ex -> ReplacementServer.sendJson(ex, data.get("box_office").toString()));
		try {
			URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL url) throws IOException {
					return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
				}
			} : null);
		} catch (Error alreadySet) {
			// another factory of this JVM: https addresses go where it sends them
		}
	}

	static boolean movie(HttpExchange ex, String action, Map<String, String> p) throws IOException {
		if ("find".equals(action)) {
			JsonObject d = new JsonObject();
			d.add("custom_func", data.get("custom_func"));
			d.add("channel", data.get("channel"));
			d.add("trailer", newest("trailers"));
			d.add("news", newest("news"));
			AppApiServer.ok(ex, d);
		} else if ("getIdByName".equals(action)) {
			List<String> names = Arrays.asList(String.valueOf(p.get("names")).split(","));
			List<JsonObject> found = CatalogueServer.movies(m -> names.contains(m.get("name").getAsString()));
			JsonObject d = new JsonObject();
			d.add("data", CatalogueServer.fields(found, "id,name"));
			AppApiServer.ok(ex, d);
		} else {
			return false;
		}
		return true;
	}

	/** The newest rows of trailers or news, as many as find-data.json's "rows". */
	static JsonArray newest(String key) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : AppApiServer.data.getAsJsonArray(key)) {
			list.add(e.getAsJsonObject());
		}
		list.sort(Comparator.comparingLong((JsonObject m) -> -m.get("time").getAsLong()));
		return CatalogueServer.fields(list.subList(0, Math.min(data.get("rows").getAsInt(), list.size())),
				"id,title,pic,duration");
	}

	/** The parse page with this server's addresses, enciphered as the app's CodeUtil reads it. */
	static void page(HttpExchange ex) throws IOException {
		String association = AppApiServer.data.getAsJsonObject("config").getAsJsonObject("function_handler")
				.getAsJsonObject("search").get("search_association").getAsString();
		String html = "<html><head><script>\n"
				+ "var page = this, version, calls = 0;\n"
				+ "function init(clientVersion, platform, urls) { version = clientVersion; }\n"
				+ "function request(url, done) {\n"
				+ "  var name = 'answer' + (++calls);\n"
				+ "  page[name] = function (networkError, status, heads, body) { delete page[name]; done(networkError || status != 200 ? null : body); };\n"
				+ "  outInterface.http(url, '', 10000, '', name);\n"
				+ "}\n"
				+ "function boxCollect() {\n"
				+ "  request('" + BOX_OFFICE + "', function (body) {\n"
				+ "    if (body == null) { throw new Error('box office unavailable'); }\n"
				+ "    outInterface.clientCallback_boxCollect(body);\n"
				+ "  });\n"
				+ "}\n"
				+ "function assoSearch(keywords) {\n"
				+ "  request('" + association + "&fields=name,id&type=0&kw=' + encodeURIComponent(keywords), function (body) {\n"
				+ "    outInterface.clientCallback_assoSearch(keywords, body == null ? '' : body);\n"
				+ "  });\n"
				+ "}\n"
				+ "function BannerAd_Callback(type, packageName) { outInterface.log('banner ' + type + ' ' + packageName); }\n"
				+ "</script></head><body></body></html>";
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5")
					.digest(PAGE_KEY.getBytes(StandardCharsets.UTF_8)), "AES"));
			byte[] page = Base64.getEncoder().encode(cipher.doFinal(html.getBytes(StandardCharsets.UTF_8)));
			ReplacementServer.send(ex, 200, "text/plain", page);
		} catch (Exception e) {
			throw new IOException(e);
		}
	}
}
