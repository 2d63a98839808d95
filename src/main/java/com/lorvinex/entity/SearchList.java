/*
 * Wraps search results as a MovieInfo list under d. Unlike the other list wrappers here, both d
 * and data have setters, so a caller can build or replace a result.
 */
package com.lorvinex.entity;

import java.util.List;

/** Search results. */
public class SearchList extends BaseEntity {
	private SearchListD d;

	public SearchListD getD() {
		return d;
	}

	public void setD(SearchListD d) {
		this.d = d;
	}

	public static class SearchListD {
		private List<MovieInfo> data;

		public List<MovieInfo> getData() {
			return data;
		}

		public void setData(List<MovieInfo> data) {
			this.data = data;
		}
	}
}
