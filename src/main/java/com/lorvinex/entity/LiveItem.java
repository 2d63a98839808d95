package com.lorvinex.entity;

/** The stream of a live channel. */
public class LiveItem extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private String url;

		public String getUrl() {
			return url;
		}
	}
}
