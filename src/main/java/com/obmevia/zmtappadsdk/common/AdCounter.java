package com.obmevia.zmtappadsdk.common;

/**
 * 广告计数器
 */
public final class AdCounter extends DeviceUtils {

	// 计数器类型
	private int type = 0;
	// 点击数
	private int clicks;
	// 展现数
	private int impressions;

	/**
	 * type starts at 0 and the counts start at 0 until set.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getClicks() {
		return clicks;
	}

	public void setClicks(int clicks) {
		this.clicks = clicks;
	}

	public int getImpressions() {
		return impressions;
	}

	public void setImpressions(int impressions) {
		this.impressions = impressions;
	}

}
