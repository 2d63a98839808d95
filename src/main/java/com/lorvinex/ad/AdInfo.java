package com.lorvinex.ad;

import java.io.Serializable;
import java.util.List;

/** One ad slot of the ad config: which SDK ("type") and its ids, or the app's own pictures and links. */
public class AdInfo implements Serializable {
	private String type;
	private String app_id;
	private String position_id;
	private String url;
	private List<String> urls;
	private List<String> pics;
	private String pic;
	private String title;
	private int index;
	private String desc;
	private int gold;
	private int isSmall;
	private int is_need_check;
	private int orientation;
	private boolean showTitle;

	public String getType() {
		return type;
	}

	public String getApp_id() {
		return app_id;
	}

	public String getPosition_id() {
		return position_id;
	}

	public String getUrl() {
		return url;
	}

	public List<String> getUrls() {
		return urls;
	}

	public List<String> getPics() {
		return pics;
	}

	public String getPic() {
		return pic;
	}

	public String getTitle() {
		return title;
	}

	public int getIndex() {
		return index;
	}

	public String getDesc() {
		return desc;
	}

	public int getGold() {
		return gold;
	}

	/** 1: a small picture (a third of the width high) instead of a wide one. */
	public int getIsSmall() {
		return isSmall;
	}

	/** 0: the gold of the ad is paid on click, without checking the visit. */
	public int getIs_need_check() {
		return is_need_check;
	}

	/** 0 for an upright interstitial. */
	public int getOrientation() {
		return orientation;
	}

	public boolean isShowTitle() {
		return showTitle;
	}

	public void setType(String type) {
		this.type = type;
	}
}
