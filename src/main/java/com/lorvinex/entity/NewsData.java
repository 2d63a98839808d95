package com.lorvinex.entity;

import java.util.List;

/** A page of trailers or news. */
public class NewsData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private List<TrailerInfo> data;

		public List<TrailerInfo> getData() {
			return data;
		}
	}
}
