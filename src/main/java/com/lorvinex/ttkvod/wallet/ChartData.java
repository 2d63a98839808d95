package com.lorvinex.ttkvod.wallet;

/**
 * One bar of MPChartView: the day's title and its value, gold (type 1) or cents (type 2).
 */
public class ChartData {
	private String title;
	private int value;
	private int type;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
