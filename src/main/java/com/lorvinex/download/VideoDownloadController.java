/*
 * Runs a download of one video in two passes: readSegments turns the server's source answer into a
 * flat list of segment urls, then download asks each segment's size and fetches those not yet
 * complete on disk. startDownload, stopDownload and cancle each change runId, and every loop and
 * every posted event checks its own id against it, so an older run ends at its next check and its
 * queued events are dropped. All listener calls except onCancle go through post. The run's finally
 * clause deletes the folder again when cancelled is set, covering a segment finished after
 * cancle's own delete.
 */
package com.lorvinex.download;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvinex.download.exceptions.CreateDownloadFileException;
import com.lorvinex.download.exceptions.SourceInvalidException;
import com.lorvinex.download.interfaces.VideoDownloadListener;
import com.lorvinex.entity.MovieItemSource;
import com.lorvinex.http.LorviNexUrl;
import com.lorvinex.tools.ReadTextFile;
import com.lorvinex.ttkvod.download.VideoCacheUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Downloads one video into its folder (VideoCacheUtil): asks the movie server for the video's
 * source of the quality (1 normal, 2 high, 3 sd), reads its playlist (m3u8) into segments, and
 * loads the segments in order on its own thread. A start goes on from the segments already loaded.
 * The listener hears of it on the main thread, and no more after a stop or a cancel.
 */
public class VideoDownloadController {
	/**
	 * Milliseconds, used as both connect and read timeout in open.
	 */
	private static final int TIMEOUT = 15000;
	private final int videoId;
	private final int quality;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private VideoDownloadListener listener;
	/** Changes on each start, stop and cancel; a run whose number is stale stops. */
	private volatile int runId;
	/**
	 * Set by cancle and cleared by startDownload; read in download's finally clause.
	 */
	private volatile boolean cancelled;

	public VideoDownloadController(int videoId, int quality) {
		this.videoId = videoId;
		this.quality = quality;
	}

	public int getVideoId() {
		return videoId;
	}

	public void setDownloadListener(VideoDownloadListener listener) {
		this.listener = listener;
	}

	/**
	 * Each call starts a fresh thread; an earlier run finds its id stale and stops at its next
	 * check.
	 */
	public void startDownload() {
		cancelled = false;
		final int id = ++runId;
		new Thread("video-download-" + videoId) {
			@Override
			public void run() {
				download(id);
			}
		}.start();
	}

	/**
	 * Files already loaded stay, so a later startDownload counts them as done and goes on from
	 * there.
	 */
	public void stopDownload() {
		runId++;
	}

	/** Stops and deletes what was loaded. */
	public void cancle() {
		cancelled = true;
		runId++;
		// The running thread may still finish a segment after this; its finally clause deletes the
		// folder again.
		VideoCacheUtil.deleteVideoDir(videoId);
		final VideoDownloadListener l = listener;
		if (l != null) {
			// Posted directly, because runId has already changed and post would drop this event.
			handler.post(new Runnable() {
				@Override
				public void run() {
					l.onCancle(videoId);
				}
			});
		}
	}

	/**
	 * The events come in the order onPrepare, onStart after all sizes are known, then onProgress,
	 * then onComplete or onError.
	 */
	private void download(final int id) {
		post(id, new Event() {
			public void send(VideoDownloadListener l) {
				l.onPrepare(videoId);
			}
		});
		try {
			List<String> segments = readSegments();
			File dir = VideoCacheUtil.getVideoDir(videoId);
			if (!dir.isDirectory() && !dir.mkdirs()) {
				throw new CreateDownloadFileException("can't make " + dir);
			}
			// The sizes first, for the progress.
			long[] sizes = new long[segments.size()];
			long totle = 0;
			// A size of 0 means the length was unknown; after a stop, the remaining sizes also
			// stay 0.
			for (int i = 0; i < sizes.length && id == runId; i++) {
				sizes[i] = contentLength(segments.get(i));
				totle += sizes[i];
			}
			post(id, new Event() {
				public void send(VideoDownloadListener l) {
					l.onStart(videoId);
				}
			});
			long current = 0;
			int scale = -1;
			for (int i = 0; i < sizes.length && id == runId; i++) {
				String url = segments.get(i);
				// Segment 7 of ".../seg.ts" is saved as "00007.ts".
				File file = new File(dir, String.format(Locale.US, "%05d", i) + extension(url));
				// A file whose length equals the HEAD size is skipped, which is how a start
				// resumes; a size of 0 always fetches again.
				if (file.length() != sizes[i] || sizes[i] == 0) {
					// Bytes go to a temp file that is renamed only when complete, so a final name
					// never holds a partial segment.
					File part = new File(file.getPath() + VideoCacheUtil.TEMP_SUFFIX);
					HttpURLConnection connection = open(url, "GET");
					InputStream in = connection.getInputStream();
					OutputStream out;
					try {
						out = new FileOutputStream(part);
					} catch (IOException e) {
						in.close();
						throw new CreateDownloadFileException(e.getMessage());
					}
					try {
						byte[] buffer = new byte[8192];
						int n;
						// runId is checked before each read, so a stop takes effect within one
						// buffer or one read timeout.
						while (id == runId && (n = in.read(buffer)) > 0) {
							out.write(buffer, 0, n);
							current += n;
							scale = progress(id, totle, current, scale);
						}
					} finally {
						out.close();
						in.close();
						connection.disconnect();
					}
					// Stopped mid-segment: the temp file is left and not renamed.
					if (id != runId) {
						break;
					}
					if (!part.renameTo(file)) {
						throw new CreateDownloadFileException("can't make " + file);
					}
				} else {
					current += sizes[i];
				}
				// Also reports after skipped segments, so resumed bytes show in the progress.
				scale = progress(id, totle, current, scale);
			}
			// Also reached when a stop ended a loop; post then drops onComplete, because the id is
			// stale.
			post(id, new Event() {
				public void send(VideoDownloadListener l) {
					l.onComplete(videoId);
				}
			});
		} catch (final Exception e) {
			// Any failure, including network, JSON and file errors, becomes onError, which post
			// drops if the run was stopped.
			post(id, new Event() {
				public void send(VideoDownloadListener l) {
					l.onError(videoId, e);
				}
			});
		} finally {
			if (cancelled) {
				VideoCacheUtil.deleteVideoDir(videoId);
			}
		}
	}

	/** The segment urls of the quality, each playlist in the source read into its segments. */
	private List<String> readSegments() throws IOException, SourceInvalidException {
		String url = LorviNexUrl.getParamActionUrl(3, "index.php?c=download&a=source&id=" + videoId + "&quality=" + quality, null);
		JsonObject answer = JsonParser.parseString(read(url)).getAsJsonObject();
		MovieItemSource source = answer.has("d") ? MovieItemSource.analysis(answer.get("d").toString()) : null;
		List<String> urls = null;
		if (source != null) {
			// Quality 3 takes sd, 2 high, and any other value normal.
			urls = quality == 3 ? source.getSd() : quality == 2 ? source.getHigh() : source.getNormal();
		}
		if (answer.get("s").getAsInt() != 1 || urls == null || urls.isEmpty()) {
			throw new SourceInvalidException("no source of video " + videoId);
		}
		List<String> segments = new ArrayList<String>();
		for (String item : urls) {
			// A url whose path does not end in .m3u8 is taken as a segment itself.
			if (!new URL(item).getPath().endsWith(".m3u8")) {
				segments.add(item);
				continue;
			}
			for (String line : read(item).split("\r?\n")) {
				line = line.trim();
				if (line.length() > 0 && !line.startsWith("#")) {
					segments.add(new URL(new URL(item), line).toString());
				}
			}
		}
		return segments;
	}

	private static String read(String url) throws IOException {
		HttpURLConnection connection = open(url, "GET");
		try {
			return ReadTextFile.readTextFile(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Sends HEAD only; an unknown length (-1) is returned as 0.
	 */
	private static long contentLength(String url) throws IOException {
		HttpURLConnection connection = open(url, "HEAD");
		try {
			return Math.max(0, connection.getContentLengthLong());
		} finally {
			connection.disconnect();
		}
	}

	/** Opens the url; an answer other than 2xx is an IOException. */
	private static HttpURLConnection open(String url, String method) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(method);
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		// getResponseCode sends the request, so a returned connection has already been answered.
		int code = connection.getResponseCode();
		// 206 gives 2 and passes, while 304 gives 3 and fails.
		if (code / 100 != 2) {
			connection.disconnect();
			throw new IOException("HTTP " + code + " " + url);
		}
		return connection;
	}

	/**
	 * "/v/seg.ts" gives ".ts"; "/v.d/seg" has its dot before the last slash, so it falls back to
	 * ".ts".
	 */
	private static String extension(String url) throws IOException {
		String path = new URL(url).getPath();
		int dot = path.lastIndexOf('.');
		return dot > path.lastIndexOf('/') ? path.substring(dot) : ".ts";
	}

	/** Tells the progress when its percent changed; returns the percent. */
	private int progress(int id, final long totle, final long current, int last) {
		// With totle 2000 and current 1500 the result is 75; min caps it at 100 when more bytes
		// arrive than HEAD said, and a totle of 0 gives 0.
		final int scale = totle <= 0 ? 0 : (int) (Math.min(current, totle) * 100 / totle);
		if (scale != last) {
			post(id, new Event() {
				public void send(VideoDownloadListener l) {
					l.onProgress(videoId, totle, current, scale);
				}
			});
		}
		return scale;
	}

	private interface Event {
		void send(VideoDownloadListener l);
	}

	/** Sends on the main thread, unless the run was stopped by then. */
	private void post(final int id, final Event event) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				VideoDownloadListener l = listener;
				// Checked on the main thread at delivery time, so events queued before a stop are
				// dropped too.
				if (id == runId && l != null) {
					event.send(l);
				}
			}
		});
	}
}
