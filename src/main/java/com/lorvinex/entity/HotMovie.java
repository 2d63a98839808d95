/*
 * Reads the hot lists from the top level of the answer rather than from a d object: four MovieInfo
 * lists and an ad as a HomeCate.
 */
package com.lorvinex.entity;

import java.util.List;

/** The hot titles of each type, and an ad. */
public class HotMovie extends BaseEntity {
	private List<MovieInfo> data;
	private List<MovieInfo> dianshiju;
	private List<MovieInfo> zongyi;
	private List<MovieInfo> dongman;
	private HomeCate ad;

	public List<MovieInfo> getData() {
		return data;
	}

	public List<MovieInfo> getDianshiju() {
		return dianshiju;
	}

	public List<MovieInfo> getZongyi() {
		return zongyi;
	}

	public List<MovieInfo> getDongman() {
		return dongman;
	}

	public HomeCate getAd() {
		return ad;
	}
}
