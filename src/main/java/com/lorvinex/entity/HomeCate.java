/*
 * Holds one config entry: the string opent_type picks the action, url or pkg is its target, and
 * icon, title and pic are for display; is_clip and is_need_mac are int flags.
 */
package com.lorvinex.entity;

import java.io.Serializable;

/** A menu entry or ad picture of the config; opent_type says what a click opens. */
public class HomeCate implements Serializable {
	private String opent_type;
	private int is_clip;
	private String pkg;
	private String url;
	private String icon;
	private String title;
	private String pic;
	private int is_need_mac;
	private int isAddMac;

	public String getOpent_type() {
		return opent_type;
	}

	public int getIs_clip() {
		return is_clip;
	}

	public String getPkg() {
		return pkg;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public String getPic() {
		return pic;
	}

	public int getIs_need_mac() {
		return is_need_mac;
	}

	public int getIsAddMac() {
		return isAddMac;
	}

	/**
	 * Only url and isAddMac have setters; every other field stays as read.
	 */
	public void setIsAddMac(int isAddMac) {
		this.isAddMac = isAddMac;
	}
}
