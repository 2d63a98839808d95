package com.lorvinex.http;

import com.lorvinex.comfig.AdConfig;
import com.lorvinex.comfig.DynamicConfig;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.AdPush;

import org.json.JSONObject;

import java.util.HashMap;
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

	/** When the ads last changed (AdPush). */
	public void requestAd(OnHttpResponseListener listener) {
		requestGetHttp(AdPush.class, LorviNexUrl.getParamActionUrl(1, "index.php?c=ad&a=push", null), listener);
	}
}
