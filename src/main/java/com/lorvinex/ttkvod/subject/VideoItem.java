/*
 * Holds one topic as the topic list shows it: id and name are passed on to the detail screen, time
 * is printed as yyyy-MM-dd and view as a count.
 */
package com.lorvinex.ttkvod.subject;

import java.io.Serializable;

/** A topic (a list of movies). */
public class VideoItem implements Serializable {
	private int id;
	private String name;
	private String pic;
	private String content;
	private long time;
	private int view;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getContent() {
		return content;
	}

	public long getTime() {
		return time;
	}

	public int getView() {
		return view;
	}
}
