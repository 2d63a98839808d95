/*
 * Wraps the home page under d. It holds six MovieInfo lists (top, hot, teleplay, movie, anime,
 * variety), four VideoItem lists whose names start with sp_, and one LinkAd, home_tip. Neither
 * class has a setter, so callers cannot change these fields.
 */
package com.lorvinex.entity;

import com.lorvinex.ttkvod.subject.VideoItem;
import java.util.List;

/** Answer of the home page. */
public class MovieIndex extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private List<MovieInfo> top;
		private List<MovieInfo> hot;
		private List<MovieInfo> teleplay;
		private List<MovieInfo> movie;
		private List<MovieInfo> anime;
		private List<MovieInfo> variety;
		/**
		 * The sp_ lists hold VideoItem from the subject package, the type TopicData uses for
		 * topics, rather than MovieInfo.
		 */
		private List<VideoItem> sp_tv;
		private List<VideoItem> sp_movie;
		private List<VideoItem> sp_anime;
		private List<VideoItem> sp_hot;
		private LinkAd home_tip;

		public List<MovieInfo> getTop() {
			return top;
		}

		public List<MovieInfo> getHot() {
			return hot;
		}

		public List<MovieInfo> getTeleplay() {
			return teleplay;
		}

		public List<MovieInfo> getMovie() {
			return movie;
		}

		public List<MovieInfo> getAnime() {
			return anime;
		}

		public List<MovieInfo> getVariety() {
			return variety;
		}

		public List<VideoItem> getSp_tv() {
			return sp_tv;
		}

		public List<VideoItem> getSp_movie() {
			return sp_movie;
		}

		public List<VideoItem> getSp_anime() {
			return sp_anime;
		}

		public List<VideoItem> getSp_hot() {
			return sp_hot;
		}

		public LinkAd getHome_tip() {
			return home_tip;
		}
	}
}
