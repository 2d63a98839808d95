/*
 * Wraps today's ad rewards under d as a list of AdListInfo, each with a title, gold and an int
 * time.
 */
package com.lorvinex.entity;

import java.util.List;

/** Today's gold from ads. */
public class WatchAdListData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private List<AdListInfo> data;

		public List<AdListInfo> getData() {
			return data;
		}
	}

	/**
	 * AdListInfo has only getters, so its entries cannot be changed.
	 */
	public static class AdListInfo {
		private String title;
		private int gold;
		private int time;

		public String getTitle() {
			return title;
		}

		public int getGold() {
			return gold;
		}

		public int getTime() {
			return time;
		}
	}
}
