/*
 * Runs each GET, cached GET or form POST on a shared thread pool and posts the results to the main
 * thread through one Handler. request is the common path: it delivers the stored body first when
 * asked, stops with onNetDisconnect when offline, and otherwise fetches with execute. It then
 * parses the text with Gson (String types pass through as text), caches the raw body and delivers
 * it. A cached request may therefore call onSucces twice, first with isCache true. Cache files
 * live under the app cache dir and are named by the md5 of the url with its ct and sign values
 * removed.
 */
package com.lorvinex.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lorvinex.file.RootFile;
import com.lorvinex.tools.CheckNetState;
import com.lorvinex.ttkvod.TTKApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The http layer: GET, cached GET and form POST on a background thread; the answer is parsed by
 * Gson into the given class (or handed on as text for String) and delivered on the main thread.
 * The listener may be null.
 */
public class XyHttpManage {
	/**
	 * Must be set before any manager's getInstance, since their private constructors pass it to
	 * this class; it then supplies the cache dir and the network check.
	 */
	public static TTKApplication mApplication;
	protected TTKApplication application;
	protected static final Gson gson = new Gson();
	protected static final ExecutorService executor = Executors.newCachedThreadPool();
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public XyHttpManage(TTKApplication application) {
		this.application = application;
	}

	public void requestGetHttp(Class<?> type, String url, OnHttpResponseListener listener) {
		request(type, url, null, false, listener);
	}

	/** Delivers the last stored answer first (isCache = true), then the network's. */
	public void requestGetCacheHttp(Class<?> type, String url, OnHttpResponseListener listener) {
		request(type, url, null, true, listener);
	}

	public void requestPostHttp(Map<String, Object> params, Class<?> type, String url, OnHttpResponseListener listener) {
		request(type, url, params, false, listener);
	}

	protected void request(final Type type, final String url, final Map<String, Object> postParams,
			final boolean useCache, final OnHttpResponseListener listener) {
		// Checked on the caller's thread when the request is made, not when the pooled task runs.
		final boolean online = isNetConnected();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				File cacheFile = useCache ? cacheFile(url) : null;
				if (cacheFile != null && cacheFile.exists()) {
					try {
						// A missing or unparsable cache file is only logged; the network request
						// still follows.
						deliver(parse(type, read(new FileInputStream(cacheFile))), true, listener);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Offline requests still get the cached answer above before onNetDisconnect.
				if (!online) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onNetDisconnect();
							}
						}
					});
					return;
				}
				try {
					String body = execute(url, postParams);
					Object response = parse(type, body);
					// Stored only after parse succeeded, so a body Gson rejects never replaces an
					// earlier cached one.
					if (cacheFile != null) {
						write(cacheFile, body);
					}
					deliver(response, false, listener);
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								// String.valueOf turns a null message into the text "null" rather
								// than passing null on.
								listener.onError(String.valueOf(e.getMessage()));
							}
						}
					});
				}
			}
		});
	}

	protected void deliver(final Object response, final boolean isCache, final OnHttpResponseListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onSucces(response, isCache);
				}
			}
		});
	}

	private Object parse(Type type, String body) {
		if (type == String.class) {
			return body;
		}
		Object response = gson.fromJson(body, type);
		// Gson returns null for an empty body, such as an empty 200 answer; throwing here routes
		// it to onError.
		if (response == null) {
			throw new IllegalStateException("empty answer");
		}
		return response;
	}

	/** Sends the request (a form POST when postParams is given) and returns the answer's text. */
	protected static String execute(String url, Map<String, Object> postParams) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(asciiUrl(url)).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(15000);
		try {
			if (postParams != null) {
				StringBuilder form = new StringBuilder();
				for (Map.Entry<String, Object> entry : postParams.entrySet()) {
					if (form.length() > 0) {
						form.append('&');
					}
					form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
				OutputStream out = connection.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			int code = connection.getResponseCode();
			// Any status but 200, even another 2xx such as 204, becomes an IOException "http 204"
			// and reaches onError.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("http " + code);
			}
			return read(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			// Bytes are gathered first and decoded once, so a UTF-8 character split across two
			// 8192-byte reads is not broken.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}

	/** The cache file of a url; the per-request time and signature don't count. */
	private File cacheFile(String url) {
		File dir = new File(application.getCacheDir(), "http");
		dir.mkdirs();
		// Example: "x?ct=5&sign=ab&uid=3" becomes "x?&&uid=3", so calls that differ only in time
		// and signature share one file.
		return new File(dir, RootFile.md5(url.replaceAll("([?&])(ct|sign)=[^&]*", "$1")));
	}

	private static void write(File file, String body) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(body.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	protected boolean isNetConnected() {
		return CheckNetState.isNetworkAvailable(application);
	}

	/** The url with its non-ASCII characters percent-encoded as UTF-8, as Android's own client sends it. */
	private static String asciiUrl(String url) throws IOException {
		// Example: a keyword "é" left unencoded becomes "%C3%A9"; URLEncoder output has no '$' or
		// '\', so appendReplacement takes it literally.
		java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("[^\\x00-\\x7f]+").matcher(url);
		StringBuffer ascii = new StringBuffer();
		while (matcher.find()) {
			matcher.appendReplacement(ascii, URLEncoder.encode(matcher.group(), "UTF-8"));
		}
		return matcher.appendTail(ascii).toString();
	}
}
