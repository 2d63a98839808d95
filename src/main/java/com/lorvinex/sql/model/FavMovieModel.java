/*
 * Stores the current user's favourites in a fav_movie table. DBHelper does not create that table,
 * so db() runs CREATE TABLE IF NOT EXISTS before every operation. Each public method closes the
 * helper once its work is done.
 */
package com.lorvinex.sql.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.FavMovie;
import com.lorvinex.sql.DBHelper;

/** The favourite movies of the user on this device. */
public class FavMovieModel {
	private final DBHelper helper;

	public FavMovieModel(Context context) {
		// The user id is read once here, so a model built before a user change keeps using the
		// earlier user's file.
		helper = new DBHelper(context, TTKVodConfig.getUserId());
	}

	private SQLiteDatabase db() {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS fav_movie (movie_id INTEGER PRIMARY KEY, time INTEGER)");
		return db;
	}

	public boolean isExit(int movieId) {
		Cursor cursor = db().query("fav_movie", null, "movie_id = ?", new String[] {String.valueOf(movieId)}, null, null, null);
		try {
			// True when at least one row matches.
			return cursor.moveToNext();
		} finally {
			cursor.close();
			helper.close();
		}
	}

	public void insert(FavMovie favMovie) {
		ContentValues values = new ContentValues();
		values.put("movie_id", favMovie.getMovieId());
		values.put("time", favMovie.getTime());
		// replace works on the movie_id primary key, so saving a favourite again refreshes its
		// time and moves it to the top of find.
		db().replace("fav_movie", null, values);
		helper.close();
	}

	public void delete(int movieId) {
		db().delete("fav_movie", "movie_id = ?", new String[] {String.valueOf(movieId)});
		helper.close();
	}

	/** The favourites, the latest first. */
	public java.util.List<FavMovie> find() {
		java.util.List<FavMovie> list = new java.util.ArrayList<FavMovie>();
		Cursor cursor = db().query("fav_movie", null, null, null, null, null, "time DESC");
		try {
			while (cursor.moveToNext()) {
				FavMovie favMovie = new FavMovie();
				favMovie.setMovieId(cursor.getInt(cursor.getColumnIndex("movie_id")));
				favMovie.setTime(cursor.getInt(cursor.getColumnIndex("time")));
				list.add(favMovie);
			}
		} finally {
			cursor.close();
			helper.close();
		}
		return list;
	}
}
