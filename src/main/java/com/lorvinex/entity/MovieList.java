/*
 * Wraps one page of movies as a MovieInfo list under d. Both d and data have only getters.
 */
package com.lorvinex.entity;

import java.util.List;

/** A page of movies. */
public class MovieList extends BaseEntity {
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
