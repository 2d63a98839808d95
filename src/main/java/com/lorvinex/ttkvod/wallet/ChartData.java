package com.lorvinex.ttkvod.wallet;

/** A bar of the wallet's seven-day chart: the day, its value (gold or money) and which. */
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
