package com.lorvinex.entity;

/** A box-office row, read from the parse page; id is matched by name. */
public class TicketInfo {
	private int id;
	private String name;
	private String sumBoxInfo;
	private String boxInfo;
	private String releaseInfo;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getSumBoxInfo() {
		return sumBoxInfo;
	}

	public String getBoxInfo() {
		return boxInfo;
	}

	public String getReleaseInfo() {
		return releaseInfo;
	}
}
