/*
 * Reads and writes the history table of one user's database, whose rows are keyed by (id,
 * his_type). Both insert methods use replace, so a new record overwrites the old one for that key
 * and its fresh time moves it to the front of find and selectLast. Each row read is turned into a
 * History through history(cursor). Every method closes the helper when it finishes.
 */
package com.lorvinex.sql.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.lorvinex.entity.History;
import com.lorvinex.sql.DBHelper;

/** What the user watched. */
public class HistoryModel {
	private final DBHelper helper;

	public HistoryModel(Context context, int userId) {
		helper = new DBHelper(context, userId);
	}

	/** Records a live channel as watched now. */
	public void insertLiveHistory(int liveId, String name, int hisType) {
		ContentValues values = new ContentValues();
		values.put("id", liveId);
		values.put("his_type", hisType);
		values.put("movie_name", name);
		// Milliseconds. replace deletes the old row with the same key, so columns not put here,
		// such as position and duration, become null and read back as 0.
		values.put("time", System.currentTimeMillis());
		helper.getWritableDatabase().replace("history", null, values);
		helper.close();
	}

	/** The last watched, or null. */
	public History selectLast() {
		// The limit "1" returns at most the newest row; an empty table gives null.
		Cursor cursor = helper.getReadableDatabase().query("history", null, null, null, null, null, "time DESC", "1");
		try {
			if (!cursor.moveToNext()) {
				return null;
			}
			return history(cursor);
		} finally {
			cursor.close();
			helper.close();
		}
	}
	// 影片的观看记录（详情页的续播与播放器）

	public HistoryModel(Context context) {
		// Uses the user id as it stands when the model is built.
		this(context, com.lorvinex.comfig.TTKVodConfig.getUserId());
	}

	/** Records where a movie was left: its source (episode), position and duration, as watched now. */
	public void insertHistory(int movieId, String name, int hisType, long duration, long position, int sourceId, String extra) {
		ContentValues values = new ContentValues();
		values.put("id", movieId);
		values.put("his_type", hisType);
		values.put("movie_name", name);
		values.put("source_name", extra);
		values.put("source_id", sourceId);
		values.put("position", position);
		values.put("duration", duration);
		values.put("extra", extra);
		values.put("time", System.currentTimeMillis());
		// Calling this again for the same movie and type overwrites its row, keeping only the
		// latest position.
		helper.getWritableDatabase().replace("history", null, values);
		helper.close();
	}

	/** The record of a movie (his_type 0), or null. */
	public History select(int movieId) {
		// his_type is fixed at 0 here, so rows of other types are never found by this method.
		Cursor cursor = helper.getReadableDatabase().query("history", null, "id = ? AND his_type = 0",
				new String[] {String.valueOf(movieId)}, null, null, null);
		try {
			if (!cursor.moveToNext()) {
				return null;
			}
			return history(cursor);
		} finally {
			cursor.close();
			helper.close();
		}
	}

	public void delete(int id, int hisType) {
		// Both parts of the key are needed, because one id can hold a row under several types.
		helper.getWritableDatabase().delete("history", "id = ? AND his_type = ?", new String[] {String.valueOf(id), String.valueOf(hisType)});
		helper.close();
	}

	/** Every record, the latest first. */
	public java.util.List<History> find() {
		java.util.List<History> list = new java.util.ArrayList<History>();
		Cursor cursor = helper.getReadableDatabase().query("history", null, null, null, null, null, "time DESC");
		try {
			while (cursor.moveToNext()) {
				list.add(history(cursor));
			}
		} finally {
			cursor.close();
			helper.close();
		}
		return list;
	}

	/** The History of the cursor's row. */
	private static History history(Cursor cursor) {
		// Gson fills History from these keys, so they must match how History names its fields. The
		// extra and time columns are not copied.
		JsonObject json = new JsonObject();
		json.addProperty("id", cursor.getInt(cursor.getColumnIndex("id")));
		json.addProperty("his_type", cursor.getInt(cursor.getColumnIndex("his_type")));
		json.addProperty("movie_name", cursor.getString(cursor.getColumnIndex("movie_name")));
		json.addProperty("source_name", cursor.getString(cursor.getColumnIndex("source_name")));
		json.addProperty("source_id", cursor.getInt(cursor.getColumnIndex("source_id")));
		json.addProperty("position", cursor.getLong(cursor.getColumnIndex("position")));
		json.addProperty("duration", cursor.getLong(cursor.getColumnIndex("duration")));
		return new Gson().fromJson(json, History.class);
	}
}
