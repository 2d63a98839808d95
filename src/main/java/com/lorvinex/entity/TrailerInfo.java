/*
 * Holds one trailer or news video: id, title, picture and duration, with duration kept as a
 * String. It is Serializable, and only id can be set.
 */
package com.lorvinex.entity;

import java.io.Serializable;

/** A trailer or news video. */
public class TrailerInfo implements Serializable {
	private int id;
	private String title;
	private String pic;
	private String duration;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public String getPic() {
		return pic;
	}

	public String getDuration() {
		return duration;
	}
}
