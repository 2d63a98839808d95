/*
 * Maps d of the discover answer to four lists: custom_func as HomeCate, channel as MovieInfo, and
 * trailer and news both as TrailerInfo.
 */
package com.lorvinex.entity;

import java.util.List;

/** Answer of the discover page. */
public class FindData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private List<HomeCate> custom_func;
		private List<MovieInfo> channel;
		private List<TrailerInfo> trailer;
		private List<TrailerInfo> news;

		public List<HomeCate> getCustom_func() {
			return custom_func;
		}

		public List<MovieInfo> getChannel() {
			return channel;
		}

		public List<TrailerInfo> getTrailer() {
			return trailer;
		}

		public List<TrailerInfo> getNews() {
			return news;
		}
	}
}
