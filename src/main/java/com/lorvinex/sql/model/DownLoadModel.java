package com.lorvinex.sql.model;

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
		return query("state IN (3, 4, 5)");
	}

	/** Every video, finished or not. */
	public List<Download> findAllDownload() {
		return query(null);
	}

	private List<Download> query(String where) {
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
}
