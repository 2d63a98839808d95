/*
 * Reads and writes the download table of the user-0 database, whatever account is logged in. Each
 * read runs through query, which builds one Download per row in video_id order. Single-item writes
 * wrap their argument in a list and call the batch method, which runs in one transaction. Every
 * database access goes through a synchronized method, so calls on one instance never interleave.
 */
package com.lorvinex.sql.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvinex.entity.Download;
import com.lorvinex.sql.DBHelper;

import java.util.ArrayList;
import java.util.List;

/** The cached videos of the device. */
public class DownLoadModel {
	private final DBHelper helper;

	public DownLoadModel(Context context) {
		helper = new DBHelper(context, 0);
	}

	/** The finished videos (states 3, 4, 5). */
	public List<Download> find() {
		// Rows in state 3 or 4 are returned both here and by findLoadingDownload, which leaves out
		// only state 5.
		return query("state IN (3, 4, 5)");
	}

	/** Every video, finished or not. */
	public List<Download> findAllDownload() {
		// A null where clause matches every row.
		return query(null);
	}

	/**
	 * Closes the cursor and the helper in finally, even if a row fails to map; the next call
	 * reopens the database.
	 */
	private synchronized List<Download> query(String where) {
		SQLiteDatabase db = helper.getReadableDatabase();
		List<Download> list = new ArrayList<Download>();
		Cursor cursor = db.query("download", null, where, null, null, null, "video_id");
		try {
			while (cursor.moveToNext()) {
				Download download = new Download();
				download.setVideoId(cursor.getInt(cursor.getColumnIndex("video_id")));
				download.setMovieId(cursor.getInt(cursor.getColumnIndex("movie_id")));
				download.setQuality(cursor.getInt(cursor.getColumnIndex("quality")));
				download.setState(cursor.getInt(cursor.getColumnIndex("state")));
				download.setWatch(cursor.getInt(cursor.getColumnIndex("watch")));
				download.setVideoName(cursor.getString(cursor.getColumnIndex("video_name")));
				download.setEextra(cursor.getString(cursor.getColumnIndex("extra")));
				download.setCurrentSize(cursor.getLong(cursor.getColumnIndex("current_size")));
				download.setTotleSize(cursor.getLong(cursor.getColumnIndex("totle_size")));
				download.setScale(cursor.getInt(cursor.getColumnIndex("scale")));
				download.setSdCache(cursor.getInt(cursor.getColumnIndex("sd_cache")));
				list.add(download);
			}
		} finally {
			cursor.close();
			helper.close();
		}
		return list;
	}

	/** The videos not finished yet (every state but 5), to restore into the queue. */
	public List<Download> findLoadingDownload() {
		// Every state except 5 qualifies, including 3 and 4.
		return query("state != 5");
	}

	public synchronized void insertDownload(Download download) {
		List<Download> list = new ArrayList<Download>();
		list.add(download);
		insertDownloads(list);
	}

	/** Stores the videos, replacing the rows of the same video ids. */
	public synchronized void insertDownloads(List<Download> downloads) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// If an exception escapes the loop, setTransactionSuccessful is skipped and endTransaction
		// rolls back every row of the batch.
		db.beginTransaction();
		try {
			for (Download download : downloads) {
				ContentValues values = new ContentValues();
				values.put("video_id", download.getVideoId());
				values.put("movie_id", download.getMovieId());
				values.put("quality", download.getQuality());
				values.put("state", download.getState());
				values.put("watch", download.isWatch());
				values.put("video_name", download.getVideoName());
				values.put("extra", download.getEextra());
				values.put("current_size", download.getCurrentSize());
				values.put("totle_size", download.getTotleSize());
				values.put("scale", download.getScale());
				values.put("sd_cache", download.getSdCache());
				// video_id is the primary key, so storing video 12 twice leaves one row holding
				// the second values.
				db.insertWithOnConflict("download", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public synchronized void updateDownloadState(int videoId, int state) {
		ContentValues values = new ContentValues();
		values.put("video_id", videoId);
		values.put("state", state);
		List<ContentValues> list = new ArrayList<ContentValues>();
		list.add(values);
		updateDownloadsState(list);
	}

	/** Each ContentValues holds a video_id and its new state. */
	public synchronized void updateDownloadsState(List<ContentValues> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (ContentValues values : list) {
				ContentValues state = new ContentValues();
				// Only state is written; video_id serves just in the where clause.
				state.put("state", values.getAsInteger("state"));
				// An id with no row updates nothing and raises no error.
				db.update("download", state, "video_id = ?", new String[] {values.getAsString("video_id")});
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** The total size comes before the current one. */
	public synchronized void updateProgress(int videoId, long totle, long current, int scale) {
		ContentValues values = new ContentValues();
		values.put("totle_size", totle);
		values.put("current_size", current);
		values.put("scale", scale);
		// A single statement without a transaction; an unknown id changes nothing.
		helper.getWritableDatabase().update("download", values, "video_id = ?", new String[] {String.valueOf(videoId)});
	}

	public synchronized void deleteByVideoId(int videoId) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(videoId);
		deleteVideos(list);
	}

	public synchronized void deleteVideos(List<Integer> videoIds) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (Integer videoId : videoIds) {
				// Ids with no row are skipped silently; the whole batch still commits or rolls
				// back together.
				db.delete("download", "video_id = ?", new String[] {String.valueOf(videoId)});
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
