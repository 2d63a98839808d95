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
}
