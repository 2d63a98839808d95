/*
 * Holds the filter lists of one movie type: orders, tags, areas and years. It also holds three
 * fixed Chinese option lists that every instance builds for itself.
 */
package com.lorvinex.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The filters of one movie type (config movie_cate), and the fixed ones of trailers and news. */
public class MovieCateItem {
	private int type;
	private List<String> orders;
	private List<String> tags;
	private List<String> areas;
	private List<String> years;
	/**
	 * These three lists are made per instance as mutable ArrayLists, and the getters return the
	 * list itself, so a caller that edits one changes what this instance hands out afterwards.
	 */
	private List<String> phNewOrder = new ArrayList<String>(Arrays.asList("最新", "最热"));
	private List<String> phTypes = new ArrayList<String>(Arrays.asList("全部", "电影", "电视剧", "综艺", "动漫"));
	private List<String> newTypes = new ArrayList<String>(Arrays.asList("全部", "电影", "电视剧", "综艺", "明星"));

	public int getType() {
		return type;
	}

	public List<String> getOrders() {
		return orders;
	}

	public List<String> getTags() {
		return tags;
	}

	public List<String> getAreas() {
		return areas;
	}

	public List<String> getYears() {
		return years;
	}

	public List<String> getPhNewOrder() {
		return phNewOrder;
	}

	public List<String> getPhTypes() {
		return phTypes;
	}

	public List<String> getNewTypes() {
		return newTypes;
	}
}
