package com.lorvinex.ttkvod.usercomment;

import com.lorvinex.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/** A comment on a movie; isTitle marks the first of a section of the list; mid and movie_name in the user's own list. */
public class MovieCommentInfo implements Serializable {
	private int id;
	private int uid;
	private String nickname;
	private String content;
	private int time;
	private int like_num;
	private int isTitle;
	private int mid;
	private String movie_name;

	public int getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getContent() {
		return content;
	}

	public int getTime() {
		return time;
	}

	public int getLike_num() {
		return like_num;
	}

	public int getIsTitle() {
		return isTitle;
	}

	public void setIsTitle(int isTitle) {
		this.isTitle = isTitle;
	}

	public int getMid() {
		return mid;
	}

	public String getMovie_name() {
		return movie_name;
	}

	/** The answer of a request that returns a list of comments. */
	public static class ListResult extends BaseEntity {
		private List<MovieCommentInfo> d;

		public List<MovieCommentInfo> getD() {
			return d;
		}
	}

	/** The answer of a request that returns one comment. */
	public static class Result extends BaseEntity {
		private MovieCommentInfo d;

		public MovieCommentInfo getD() {
			return d;
		}
	}
}
