package com.lorvinex.entity;

import com.lorvinex.ttkvod.subject.VideoItem;

import java.util.List;

/** Answer of the topic requests: the topics of a tab (data), or one topic (info) with its movies. */
public class TopicData extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private List<VideoItem> data;
		private VideoItem info;
		private List<MovieInfo> movies;

		public List<VideoItem> getData() {
			return data;
		}

		public VideoItem getInfo() {
			return info;
		}

		public List<MovieInfo> getMovies() {
			return movies;
		}
	}
}
