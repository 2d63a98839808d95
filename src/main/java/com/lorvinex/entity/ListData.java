package com.lorvinex.entity;

import java.util.List;

/** Answer with a list in d.data. */
public class ListData<T> extends BaseEntity {
	private D<T> d;

	public D<T> getD() {
		return d;
	}

	public static class D<T> {
		private List<T> data;

		public List<T> getData() {
			return data;
		}
	}
}
