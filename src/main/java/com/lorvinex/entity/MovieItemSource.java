package com.lorvinex.entity;

import com.google.gson.Gson;

import java.util.List;

/** The play addresses the parse page found for a source, by quality. */
public class MovieItemSource {
	private List<String> local;
	private List<String> normal;
	private List<String> high;
	private List<String> sd;

	/** The parse page's answer, or null when it holds no address. */
	public static MovieItemSource analysis(String json) {
		try {
			MovieItemSource source = new Gson().fromJson(json, MovieItemSource.class);
			if (source != null && (notEmpty(source.local) || notEmpty(source.normal) || notEmpty(source.high) || notEmpty(source.sd))) {
				return source;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static boolean notEmpty(List<String> list) {
		return list != null && !list.isEmpty();
	}

	public List<String> getLocal() {
		return local;
	}

	public List<String> getNormal() {
		return normal;
	}

	public List<String> getHigh() {
		return high;
	}

	public List<String> getSd() {
		return sd;
	}
}
