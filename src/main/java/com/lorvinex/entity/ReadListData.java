/*
 * Wraps reading rewards under d: a list of ReadInfo entries, each with gold, time and type, plus a
 * gold field of its own.
 */
package com.lorvinex.entity;

import java.util.List;

/** The gold of reading today. */
public class ReadListData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private List<ReadInfo> data;
		private int gold;

		public List<ReadInfo> getData() {
			return data;
		}

		public int getGold() {
			return gold;
		}
	}

	/**
	 * ReadInfo is a static nested class, so it can be built without a ReadListData instance.
	 */
	public static class ReadInfo {
		private int gold;
		private int time;
		private int type;

		public int getGold() {
			return gold;
		}

		public int getTime() {
			return time;
		}

		public int getType() {
			return type;
		}
	}
}
