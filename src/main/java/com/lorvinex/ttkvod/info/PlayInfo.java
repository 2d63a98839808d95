package com.lorvinex.ttkvod.info;

/** What the parse page needs of a play source. */
public class PlayInfo {
	private String pdid;
	private String play_data;
	private int source;

	public String getPdid() {
		return pdid;
	}

	public String getPlay_data() {
		return play_data;
	}

	public int getSource() {
		return source;
	}
}
