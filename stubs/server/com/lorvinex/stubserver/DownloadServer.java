/*
 * Replacement for the app's video and app-file servers, which can't be had here: the source of a
 * cached video (index.php?c=download&a=source&id=&quality=, its playlist by quality), the videos
 * in segments with an m3u8 playlist (/video/ID/QUALITY/index.m3u8, then 0.ts, 1.ts...), and the
 * apks (/apk/NAME). The videos are the play sources of the detail server (MovieInfoServer.source:
 * every episode of the catalogue, in the qualities it has), a segment for each "segment_seconds"
 * of its length. The files are generated: a segment is a few KB of MPEG-TS packets (sync byte
 * 0x47, the video id and the segment's number in each), sent after a short wait as over a real
 * network; an apk is the package archive that aapt built for this app. The segment size and the
 * apks are in download-data.json beside this file; any other path is 404.
 */
package com.lorvinex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

public final class DownloadServer {
	static final String DATA = "stubs/server/com/lorvinex/stubserver/download-data.json";
	static JsonObject data;

	private DownloadServer() {
	}

	public static void register(HttpServer server) throws IOException {
		try (InputStreamReader reader = new InputStreamReader(
				Files.newInputStream(Paths.get(DATA)), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(reader).getAsJsonObject();
		}
		ReplacementServer.controller("download", DownloadServer::source);
		server.createContext("/video/", DownloadServer::video);
		server.createContext("/apk/", DownloadServer::apk);
	}

	static final String[] QUALITIES = {"normal", "high", "sd"};

	/** {"s":1,"d":{"normal":[playlist],"high":[...],"sd":[...]}}: one playlist for each quality the source has. */
	static void source(HttpExchange ex) throws IOException {
		Map<String, String> p = ReplacementServer.params(ex, ReplacementServer.body(ex));
		if (!"source".equals(p.get("a"))) {
			ReplacementServer.send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		String id = p.get("id");
		JsonObject qualities = MovieInfoServer.source(id);
		if (qualities == null) {
			AppApiServer.error(ex, "视频不存在");
			return;
		}
		JsonObject answer = new JsonObject();
		JsonObject d = new JsonObject();
		for (int quality = 1; quality <= 3; quality++) {
			if (qualities.has(QUALITIES[quality - 1])) {
				JsonArray list = new JsonArray();
				list.add(data.get("video_host").getAsString() + "/video/" + id + "/" + quality + "/index.m3u8");
				d.add(QUALITIES[quality - 1], list);
			}
		}
		answer.addProperty("s", 1);
		answer.add("d", d);
		ReplacementServer.sendJson(ex, answer.toString());
	}

	/** /video/ID/QUALITY/index.m3u8 or /video/ID/QUALITY/N.ts of a play source in a quality it has. */
	static void video(HttpExchange ex) throws IOException {
		String[] parts = ex.getRequestURI().getPath().split("/");
		JsonObject qualities = parts.length == 5 ? MovieInfoServer.source(parts[2]) : null;
		int quality = parts.length == 5 ? AppApiServer.intOf(parts[3]) : 0;
		JsonElement seconds = qualities != null && quality >= 1 && quality <= 3 ? qualities.get(QUALITIES[quality - 1]) : null;
		if (seconds == null) {
			ReplacementServer.send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		int length = data.get("segment_seconds").getAsInt();
		int segments = (seconds.getAsInt() + length - 1) / length;
		if (parts[4].equals("index.m3u8")) {
			StringBuilder list = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + length + "\n");
			for (int i = 0; i < segments; i++) {
				list.append("#EXTINF:").append(length).append(".0,\n").append(i).append(".ts\n");
			}
			list.append("#EXT-X-ENDLIST\n");
			file(ex, "application/vnd.apple.mpegurl", list.toString().getBytes(StandardCharsets.UTF_8));
			return;
		}
		int n;
		try {
			n = Integer.parseInt(parts[4].replace(".ts", ""));
		} catch (NumberFormatException e) {
			n = -1;
		}
		if (n < 0 || n >= segments || !parts[4].endsWith(".ts")) {
			ReplacementServer.send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		int packets = data.get("segment_packets").getAsInt();
		byte[] ts = new byte[packets * 188];
		for (int k = 0; k < packets; k++) {
			ts[k * 188] = 0x47;
			byte[] label = ("video " + parts[2] + "/" + parts[3] + " segment " + n).getBytes(StandardCharsets.US_ASCII);
			System.arraycopy(label, 0, ts, k * 188 + 4, label.length);
		}
		if ("GET".equals(ex.getRequestMethod())) {
			try {
				Thread.sleep(data.get("segment_delay_ms").getAsLong());
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		file(ex, "video/mp2t", ts);
	}

	/** /apk/NAME of the data: the package archive that aapt built for this app, a real apk. */
	static void apk(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/apk/".length());
		if (!data.getAsJsonArray("apks").contains(new JsonPrimitive(name))) {
			ReplacementServer.send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		file(ex, "application/vnd.android.package-archive", Files.readAllBytes(Paths.get("target/resources.ap_")));
	}

	/** Sends the file, or only its length to a HEAD request. */
	static void file(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		if ("HEAD".equals(ex.getRequestMethod())) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			ex.sendResponseHeaders(200, -1);
			ex.close();
			return;
		}
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
