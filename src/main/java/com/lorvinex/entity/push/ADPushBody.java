package com.lorvinex.entity.push;

/** Body of an ad push: when the ads changed. */
public class ADPushBody {
	private int time;

	public ADPushBody(int time) {
		this.time = time;
	}

	public int getTime() {
		return time;
	}
}
