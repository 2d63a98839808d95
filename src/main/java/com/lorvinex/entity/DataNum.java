package com.lorvinex.entity;

import java.util.List;

/** Answer of the download counts: the number of episodes of each movie asked for. */
public class DataNum extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private List<Num> data;

		public List<Num> getData() {
			return data;
		}
	}

	public static class Num {
		private int mid;
		private int num;

		public int getMid() {
			return mid;
		}

		public int getNum() {
			return num;
		}
	}
}
