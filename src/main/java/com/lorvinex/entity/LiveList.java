/*
 * Wraps the live channels under d in two lists, data and hot. Each entry is a Serializable
 * LiveListData with id, name, picture and play count.
 */
package com.lorvinex.entity;

import java.io.Serializable;
import java.util.List;

/** The live channels. */
public class LiveList extends BaseEntity {
	private D d;

	public D getD() {
		return d;
	}

	public static class D {
		private List<LiveListData> data;
		private List<LiveListData> hot;

		public List<LiveListData> getData() {
			return data;
		}

		public List<LiveListData> getHot() {
			return hot;
		}
	}

	/** A live channel. */
	public static class LiveListData implements Serializable {
		private int id;
		private String name;
		private String pic;
		private int play_num;

		public int getId() {
			return id;
		}

		/**
		 * setId is the only setter, so id is the one field a caller can change after the object
		 * exists.
		 */
		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public String getPic() {
			return pic;
		}

		public int getPlay_num() {
			return play_num;
		}
	}
}
