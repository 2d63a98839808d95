/*
 * Holds the answer for a movie's comment page. d carries the comments in data and per-movie flags
 * and counts in info; ad and gifList stay untyped Objects.
 */
package com.lorvinex.ttkvod.usercomment;

import com.lorvinex.entity.BaseEntity;

import java.util.List;

/** A page of a movie's comments, with the user's state on the movie (favourite, rated) and its score. */
public class MovieCommentListData extends BaseEntity {
	private MovieCommentListDataD d;

	public MovieCommentListDataD getD() {
		return d;
	}

	public static class MovieCommentListDataD {
		private List<MovieCommentInfo> data;
		private Info info;
		private Object ad;
		private Object gifList;
		private int picNum;
		private int gifNum;

		public List<MovieCommentInfo> getData() {
			return data;
		}

		public Info getInfo() {
			return info;
		}

		public Object getAd() {
			return ad;
		}

		public Object getGifList() {
			return gifList;
		}

		public int getPicNum() {
			return picNum;
		}

		public int getGifNum() {
			return gifNum;
		}
	}

	/**
	 * Flags come as ints rather than booleans. point is a float, so it can hold a fractional score
	 * such as 8.5.
	 */
	public static class Info {
		private int is_favorite;
		private int is_point;
		private int comm_num;
		private float point;

		public int getIs_favorite() {
			return is_favorite;
		}

		public int getIs_point() {
			return is_point;
		}

		public int getComm_num() {
			return comm_num;
		}

		public float getPoint() {
			return point;
		}
	}
}
