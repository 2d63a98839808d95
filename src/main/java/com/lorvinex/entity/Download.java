/*
 * Holds one cached video's record: ids, quality, state and name, the byte counts and percent
 * (scale) of its loading, the int sdCache, and the watch flag. Every field is settable, so the
 * record is updated in place as a download moves on. clone gives an independent copy to hand
 * around.
 */
package com.lorvinex.entity;

import java.io.Serializable;

/** A cached video: states 1, 2, 6 loading; 3, 4, 5 done (5 finished on this device). */
public class Download implements Serializable, Cloneable {
	private int videoId;
	private int movieId;
	private int quality;
	private int state;
	private String videoName;
	private String eextra;
	private long currentSize;
	private long totleSize;
	private int scale;
	private int sdCache;

	public int getVideoId() {
		return videoId;
	}

	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}

	public int getMovieId() {
		return movieId;
	}

	public void setMovieId(int movieId) {
		this.movieId = movieId;
	}

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public String getEextra() {
		return eextra;
	}

	public void setEextra(String eextra) {
		this.eextra = eextra;
	}

	public long getCurrentSize() {
		return currentSize;
	}

	public void setCurrentSize(long currentSize) {
		this.currentSize = currentSize;
	}

	public long getTotleSize() {
		return totleSize;
	}

	public void setTotleSize(long totleSize) {
		this.totleSize = totleSize;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public int getSdCache() {
		return sdCache;
	}

	public void setSdCache(int sdCache) {
		this.sdCache = sdCache;
	}


	private int watch;

	/** 0 while the finished video has not been watched. */
	public int isWatch() {
		return watch;
	}

	public void setWatch(int watch) {
		this.watch = watch;
	}

	@Override
	public Download clone() {
		// The copy is shallow, but every field is a primitive or an immutable String, so the copy
		// shares nothing changeable.
		try {
			return (Download) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen, since the class implements Cloneable; wrapping it keeps the throws
			// clause off clone.
			throw new IllegalStateException(e);
		}
	}
}
