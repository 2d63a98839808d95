/*
 * Holds a movie together with its list of play entries as one Serializable value, so both can
 * travel in an intent as a single extra.
 */
package com.lorvinex.ttkvod.play;

import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.MoviePlayData;

import java.io.Serializable;
import java.util.List;

/** A movie and its play list, carried together between the screens. */
public class MovieInfoBag implements Serializable {
	/**
	 * Serializing the bag serializes this object too, so it and its fields must be serializable.
	 */
	private MovieInfo movieInfo;
	/**
	 * The concrete list passed in must be serializable as well, or writing the bag fails.
	 */
	private List<MoviePlayData.PlayData> moviePlayData;

	public MovieInfo getMovieInfo() {
		return movieInfo;
	}

	public void setMovieInfo(MovieInfo movieInfo) {
		this.movieInfo = movieInfo;
	}

	public List<MoviePlayData.PlayData> getMoviePlayData() {
		return moviePlayData;
	}

	public void setMoviePlayData(List<MoviePlayData.PlayData> moviePlayData) {
		this.moviePlayData = moviePlayData;
	}
}
