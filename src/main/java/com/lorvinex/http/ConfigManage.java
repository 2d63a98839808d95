package com.lorvinex.http;

import android.text.TextUtils;

import com.lorvinex.comfig.AdConfig;
import com.lorvinex.comfig.DynamicConfig;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.AdPush;
import com.lorvinex.entity.HotMovie;
import com.lorvinex.tools.ReadTextFile;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Requests of the app's config: the config and ad config, the ip, the latest version, ad pushes. */
public class ConfigManage extends XyHttpManage {
	private static ConfigManage mConfigManage;

	public static ConfigManage getInstance() {
		if (mConfigManage == null) {
			mConfigManage = new ConfigManage();
		}
		return mConfigManage;
	}

	private ConfigManage() {
		super(XyHttpManage.mApplication);
	}

	/** Stores the device's public ip under "ip". */
	public void requestIp() {
		requestGetHttp(String.class, LorviNexUrl.getParamActionUrl(1, "index.php?c=config&a=ip", null),
				new AbstractHttpRepsonse() {
					@Override
					public void onSucces(Object response, boolean isCache) {
						try {
							JSONObject json = new JSONObject((String) response);
							if (json.getInt("s") == 1) {
								TTKVodConfig.setStringByKey("ip", json.getJSONObject("d").getString("ip"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/** Stores the config the server gives and hands on the DynamicConfig parsed from it. */
	public void reuqestConfig(final OnHttpResponseListener listener) {
		requestConfig("index.php?c=config&a=config", TTKVodConfig.getConfigKey(), DynamicConfig.class, listener);
	}

	/** Stores the ad config the server gives and hands on the AdConfig parsed from it. */
	public void reuqestAdConfig(final OnHttpResponseListener listener) {
		requestConfig("index.php?c=config&a=adConfig", TTKVodConfig.getAdConfigKey(), AdConfig.class, listener);
	}

	private void requestConfig(String path, final String key, final Class<?> type, final OnHttpResponseListener listener) {
		requestGetHttp(String.class, LorviNexUrl.getParamActionUrl(1, path, null), new OnHttpResponseListener() {
			@Override
			public void onSucces(Object response, boolean isCache) {
				Object config;
				try {
					config = gson.fromJson((String) response, type);
				} catch (Exception e) {
					onError(e.getMessage());
					return;
				}
				TTKVodConfig.setStringByKey(key, (String) response);
				if (listener != null) {
					listener.onSucces(config, isCache);
				}
			}

			@Override
			public void onError(String errorMsg) {
				if (listener != null) {
					listener.onError(errorMsg);
				}
			}

			@Override
			public void onNetDisconnect() {
				if (listener != null) {
					listener.onNetDisconnect();
				}
			}
		});
	}

	/** Stores the latest version's answer under "version_info". */
	public void requestVersion() {
		requestGetHttp(String.class, LorviNexUrl.getParamActionUrl(1, "index.php?c=config&a=version", null),
				new AbstractHttpRepsonse() {
					@Override
					public void onSucces(Object response, boolean isCache) {
						TTKVodConfig.setStringByKey("version_info", (String) response);
					}
				});
	}

	/** Hands on the latest version as a map: version, type, desc, surl, rurl. */
	public void requestXyVersion(final OnVersionListener listener) {
		requestGetHttp(String.class, LorviNexUrl.getParamActionUrl(1, "index.php?c=config&a=version", null),
				new AbstractHttpRepsonse() {
					@Override
					public void onSucces(Object response, boolean isCache) {
						try {
							JSONObject json = new JSONObject((String) response);
							if (json.getInt("s") != 1) {
								return;
							}
							JSONObject d = json.getJSONObject("d");
							Map<String, Object> param = new HashMap<String, Object>();
							param.put("version", d.getInt("version"));
							param.put("type", d.getInt("type"));
							param.put("desc", d.optString("desc"));
							param.put("surl", d.optString("surl"));
							param.put("rurl", d.optString("rurl"));
							listener.onSuccess(param);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/** The hot titles of each type (HotMovie). */
	public void getHot(OnHttpResponseListener listener) {
		requestGetCacheHttp(HotMovie.class, LorviNexUrl.getParamActionUrl(3, "index.php?c=movie&a=hot", null), listener);
	}

	/** The text at the url, for the parse page (its script). */
	public void requestParse(String url, OnHttpResponseListener listener) {
		requestGetHttp(String.class, url, listener);
	}

	/** Other name of requestParseHttp. */
	public void requestParseOkHttp(String url, String heads, String postData, int timeout, OnHttpResponseListener listener) {
		requestParseHttp(url, heads, postData, timeout, listener);
	}

	/**
	 * A request of the parse page: heads is a JSON object of request headers, a non-empty postData
	 * is posted. The ParseRespone tells a network error apart from an http status.
	 */
	public void requestParseHttp(final String url, final String heads, final String postData, final int timeout,
			final OnHttpResponseListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ParseRespone respone;
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(timeout);
					connection.setReadTimeout(timeout);
					if (!TextUtils.isEmpty(heads)) {
						JSONObject headers = new JSONObject(heads);
						Iterator<String> keys = headers.keys();
						while (keys.hasNext()) {
							String key = keys.next();
							connection.setRequestProperty(key, headers.getString(key));
						}
					}
					if (!TextUtils.isEmpty(postData)) {
						connection.setRequestMethod("POST");
						connection.setDoOutput(true);
						OutputStream out = connection.getOutputStream();
						out.write(postData.getBytes("UTF-8"));
						out.close();
					}
					int code = connection.getResponseCode();
					JSONObject headers = new JSONObject();
					for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
						if (header.getKey() != null) {
							headers.put(header.getKey(), TextUtils.join(",", header.getValue()));
						}
					}
					InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
					respone = new ParseRespone(false, code, headers.toString(), in == null ? "" : ReadTextFile.readTextFile(in));
				} catch (Exception e) {
					respone = new ParseRespone(true, 0, "{}", "");
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
				deliver(respone, false, listener);
			}
		});
	}

	/** When the ads last changed (AdPush). */
	public void requestAd(OnHttpResponseListener listener) {
		requestGetHttp(AdPush.class, LorviNexUrl.getParamActionUrl(1, "index.php?c=ad&a=push", null), listener);
	}
}
