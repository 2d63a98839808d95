/*
 * Holds one past search with id, name and time. Only name and time have setters, so callers cannot
 * change id.
 */
package com.lorvinex.entity;

/** A past search. */
public class SearchHis {
	private int id;
	private String name;
	private int time;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
