/*
 * Holds one tab: an id, a display name and an int type, all settable, so a tab can also be built
 * in code.
 */
package com.lorvinex.entity;

/** A tab of the home pager. */
public class HomeMenuItem {
	private int id;
	private String name;
	private int type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
