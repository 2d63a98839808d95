package com.lorvinex.entity;

/** Answer of the ad push check: d.time is when the ads last changed. */
public class AdPush extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private int time;

		public int getTime() {
			return time;
		}
	}
}
