package com.lorvinex.entity;

/** A text link under a home list. */
public class LinkAd {
	private String title;
	private String url;
	private String icon;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getIcon() {
		return icon;
	}
}
