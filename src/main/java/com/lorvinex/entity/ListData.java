package com.lorvinex.entity;

import java.util.List;

/** Answer with a list of movies in d.data. */
public class ListData<T> extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private List<MovieInfo> data;

		public List<MovieInfo> getData() {
			return data;
		}
	}
}
