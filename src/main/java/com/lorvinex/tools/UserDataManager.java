package com.lorvinex.tools;

import com.lorvinex.entity.MovieData;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.MovieManage;

/** The user's stored data that needs the server's details, such as the movies of the favourites. */
public class UserDataManager {
	private static UserDataManager instance;

	public static UserDataManager getInstance() {
		if (instance == null) {
			instance = new UserDataManager();
		}
		return instance;
	}

	public interface OnMovieResponse {
		/** The movie's details, or null when the server has none. */
		void onMovie(MovieInfo info);
	}

	/** Fetches a movie's details from the movie server. */
	public void getMovieInfo(int movieId, final OnMovieResponse response) {
		MovieManage.getInstance().movieInfo(movieId, 0, new AbstractHttpRepsonse() {
			@Override
			public void onSucces(Object data, boolean isCache) {
				MovieData movieData = (MovieData) data;
				response.onMovie(movieData.getS() == 1 && movieData.getD() != null ? movieData.getD().getInfo() : null);
			}

			@Override
			public void onError(String errorMsg) {
				response.onMovie(null);
			}
		});
	}
}
