/*
 * Maps d of a channel page answer: top and rank lists, body grouped into lists, four topic blocks
 * as Sp, and home_tip as a LinkAd.
 */
package com.lorvinex.entity;

import com.lorvinex.ttkvod.subject.VideoItem;
import java.util.List;

/** Answer of a channel page of the home pager. */
public class HomeList extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private List<MovieInfo> top;
		/**
		 * One inner list per group; body.get(1).get(0) is the first movie of the second group.
		 */
		private List<List<MovieInfo>> body;
		private List<MovieInfo> rank;
		private Sp sp;
		private Sp dianying;
		private Sp dianshiju;
		private Sp dongman;
		private LinkAd home_tip;

		public List<MovieInfo> getTop() {
			return top;
		}

		public List<List<MovieInfo>> getBody() {
			return body;
		}

		public List<MovieInfo> getRank() {
			return rank;
		}

		public Sp getSp() {
			return sp;
		}

		public Sp getDianying() {
			return dianying;
		}

		public Sp getDianshiju() {
			return dianshiju;
		}

		public Sp getDongman() {
			return dongman;
		}

		public LinkAd getHome_tip() {
			return home_tip;
		}
	}

	/** A topic and its movies. */
	public static class Sp {
		/**
		 * The topic's own item; detail holds the movies shown under it.
		 */
		private VideoItem sp;
		private List<MovieInfo> detail;

		public VideoItem getSp() {
			return sp;
		}

		public List<MovieInfo> getDetail() {
			return detail;
		}
	}
}
