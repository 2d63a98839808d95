/*
 * Wraps one movie's detail under d: a MovieInfo, its episodes as MoviePlayData.PlayData,
 * recommended MovieInfo entries and TrailerInfo trailers.
 */
package com.lorvinex.entity;

import java.util.List;

/** A movie's detail: its info, play list, recommendations and trailers. */
public class MovieData extends BaseEntity {
	private MovieDataD d;

	public MovieDataD getD() {
		return d;
	}

	public static class MovieDataD {
		private MovieInfo info;
		/**
		 * play_data uses the same PlayData type that MovieInfo holds in moviePlayData.
		 */
		private List<MoviePlayData.PlayData> play_data;
		private List<MovieInfo> recommend;
		private List<TrailerInfo> trailer;

		public MovieInfo getInfo() {
			return info;
		}

		public List<MoviePlayData.PlayData> getPlay_data() {
			return play_data;
		}

		public List<MovieInfo> getRecommend() {
			return recommend;
		}

		public List<TrailerInfo> getTrailer() {
			return trailer;
		}
	}
}
