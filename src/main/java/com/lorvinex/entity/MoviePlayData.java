package com.lorvinex.entity;

import java.io.Serializable;

/** The play list of a movie: its episodes. */
public class MoviePlayData {
	/** One episode (or the one play source of a film): num, the label extra, and whether it is playing. */
	public static class PlayData implements Serializable {
		private int id;
		private int num;
		private String extra;
		private int isPlaying;

		public int getId() {
			return id;
		}

		public int getNum() {
			return num;
		}

		public String getExtra() {
			return extra;
		}

		public int getIsPlaying() {
			return isPlaying;
		}

		public void setIsPlaying(int isPlaying) {
			this.isPlaying = isPlaying;
		}
	}
}
