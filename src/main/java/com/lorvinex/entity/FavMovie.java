package com.lorvinex.entity;

/** A movie in the favourites and when it was added (seconds). */
public class FavMovie {
	private int movieId;
	private int time;

	public int getMovieId() {
		return movieId;
	}

	public void setMovieId(int movieId) {
		this.movieId = movieId;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
