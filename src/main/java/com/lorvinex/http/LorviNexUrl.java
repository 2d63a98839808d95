package com.lorvinex.http;

import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.file.RootFile;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * The app's server addresses by host group, and the common parameters of its requests. Each group
 * lists its mirror hosts; a request goes to one of them at random.
 */
public class LorviNexUrl {
	private static final String[][] HOSTS = {
			{},
			/* 1: config, ad config, ip, version, ad push */
			{"http://api.videoapp.example/"},
			/* 2: timed gold */
			{"http://gold.videoapp.example/"},
			/* 3: movies */
			{"http://movie.videoapp.example/"},
			/* 4: users */
			{"http://user.videoapp.example/"},
			/* 5: search */
			{"http://search.videoapp.example/"},
			/* 6: gold and wallet */
			{"http://wallet.videoapp.example/"},
			/* 7: live */
			{"http://live.videoapp.example/"},
			/* 8: statistics */
			{"http://stat.videoapp.example/"},
			/* 9: static pages of the home lists */
			{"http://static.videoapp.example/"},
			/* 10: reading and viewing time */
			{"http://time.videoapp.example/"}};
	private static final Random random = new Random();

	/** A base url of the group, ending in "/". */
	public static String getRandomUrl(int host) {
		String[] hosts = HOSTS[host];
		return hosts[random.nextInt(hosts.length)];
	}

	/** The common parameters: user id, app version and device. A new map each call. */
	public static Map<String, Object> getParamsMap() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("uid", TTKVodConfig.getUserId());
		map.put("version", TTKVodConfig.version);
		map.put("dev", RootFile.md5(TTKVodConfig.getMacAddr(true)));
		return map;
	}

	public static String getActionUrl(int host, String path) {
		return getRandomUrl(host) + path;
	}

	public static String getParamActionUrl(int host, String path, Map<String, Object> params) {
		return getParamActionUrl(getActionUrl(host, path), params);
	}

	/**
	 * Appends the parameters (the common ones when null) to the url as they are: callers encode
	 * values that need it.
	 */
	public static String getParamActionUrl(String url, Map<String, Object> params) {
		if (params == null) {
			params = getParamsMap();
		}
		StringBuilder builder = new StringBuilder(url);
		char separator = url.indexOf('?') < 0 ? '?' : '&';
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			builder.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
			separator = '&';
		}
		return builder.toString();
	}
}
