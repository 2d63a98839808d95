/*
 * Holds one history entry: his_type tells its kind, source_id the source played, and position and
 * duration the playback point and length.
 */
package com.lorvinex.entity;

import java.io.Serializable;

/** A watched movie or live channel. */
public class History implements Serializable {
	private int id;
	private int his_type;
	private int source_id;
	private long position;
	private long duration;
	private String movie_name;
	private String source_name;

	public int getId() {
		return id;
	}

	public int getHis_type() {
		return his_type;
	}

	public int getSource_id() {
		return source_id;
	}

	/**
	 * Only source_id and position have setters, so the point reached can be updated while the rest
	 * stays as read.
	 */
	public void setSource_id(int source_id) {
		this.source_id = source_id;
	}

	public long getPosition() {
		return position;
	}

	public void setPosition(long position) {
		this.position = position;
	}

	public long getDuration() {
		return duration;
	}

	public String getMovie_name() {
		return movie_name;
	}

	public String getSource_name() {
		return source_name;
	}
}
