/*
 * Replacement for the servers this project talks to (the app's API, the ad and news-feed servers
 * of the bundled SDKs), which can't be had here. One JDK HTTP server on 127.0.0.1 answers them all.
 *
 * The one setting: the JVM's http.proxyHost/http.proxyPort (set by pom.xml for the tests and by the
 * start command) send every http request the app makes, to the hosts LorviNexUrl gives and to the
 * fixed addresses the code names, to this server, which serves them as a proxy would, by path.
 */
package com.lorvinex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class ReplacementServer {

	private static HttpServer server;
	/** Handlers of the app's index.php API by its "c" parameter (gold, wallet, invite...). */
	private static final Map<String, HttpHandler> controllers = new ConcurrentHashMap<>();

	private ReplacementServer() {
	}

	/**
	 * Starts the server once, on the port of the proxy setting; later calls do nothing, also from
	 * another Robolectric sandbox (another class loader) of the same JVM.
	 */
	public static synchronized void start() throws IOException {
		if (server != null || System.getProperty("replacement.server.started") != null) {
			return;
		}
		int port = Integer.getInteger("http.proxyPort", 18080);
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.setExecutor(Executors.newCachedThreadPool());
		s.createContext("/index.php", ReplacementServer::dispatchController);
		// each area registers its own paths here
		s.createContext("/mobads/", new SzrAdServer());
		s.createContext("/exad/", new GameWallServer());
		s.createContext("/standin/", new StandInAdServer());
		ZmtAdServer.register(s);
		s.createContext("/zmtfeeds/", new ZmtFeedsServer());
		s.createContext("/pellabex/", new PellabexAdServer());
		AppApiServer.register();
		GoldServer.register(s);
		CatalogueServer.register(s);
		DownloadServer.register(s);
		UserServer.register();
		FindServer.register(s);
		MovieInfoServer.register(s);
		HomeServer.register(s);
		WebFeedServer.register(s);
		PlayerServer.register(s);
		s.start();
		server = s;
		System.setProperty("replacement.server.started", "true");
	}

	/** Serves the app's "index.php?c=NAME&a=..." requests of one controller. */
	public static void controller(String name, HttpHandler handler) {
		controllers.put(name, handler);
	}

	/** The handler of a controller so far, for one that serves some of its actions and hands on the rest. */
	public static HttpHandler controller(String name) {
		return controllers.get(name);
	}

	private static void dispatchController(HttpExchange ex) throws IOException {
		Map<String, String> query = new LinkedHashMap<>();
		parse(ex.getRequestURI().getRawQuery(), query);
		HttpHandler handler = controllers.get(String.valueOf(query.get("c")));
		if (handler == null) {
			send(ex, 404, "text/plain", "no such controller".getBytes(StandardCharsets.UTF_8));
		} else {
			handler.handle(ex);
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("replacement server on 127.0.0.1:" + server.getAddress().getPort());
	}

	/** The request body as text. */
	public static String body(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Query and form parameters, the query first. */
	public static Map<String, String> params(HttpExchange ex, String formBody) {
		Map<String, String> map = new LinkedHashMap<>();
		parse(ex.getRequestURI().getRawQuery(), map);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parse(formBody, map);
		}
		return map;
	}

	private static void parse(String query, Map<String, String> map) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static void send(HttpExchange ex, int code, String contentType, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	public static void sendJson(HttpExchange ex, String json) throws IOException {
		send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
	}
}
