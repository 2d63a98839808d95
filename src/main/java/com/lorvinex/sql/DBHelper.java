/*
 * Opens a separate SQLite file for each user id, for example "ttkvod_7.db" for user 7. onCreate
 * makes the download, history, push_message and search_his tables. onUpgrade drops those four and
 * rebuilds them, so every version change wipes their rows.
 */
package com.lorvinex.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database, one for each user (user 0 holds what belongs to the device, such as the
 * cached videos).
 */
public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Raising this runs onUpgrade on existing files and erases the four tables.
	 */
	public static final int VERSION = 12;

	public DBHelper(Context context, int userId) {
		super(context, "ttkvod_" + userId + ".db", null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE download (video_id INTEGER PRIMARY KEY, movie_id INTEGER, quality INTEGER,"
				+ " state INTEGER, watch INTEGER DEFAULT 0, video_name TEXT, extra TEXT, current_size INTEGER,"
				+ " totle_size INTEGER, scale INTEGER, sd_cache INTEGER)");
		// History rows are keyed by (id, his_type), so one id can hold one row per type.
		db.execSQL("CREATE TABLE history (id INTEGER, his_type INTEGER, movie_name TEXT, source_name TEXT,"
				+ " source_id INTEGER, position INTEGER, duration INTEGER, extra TEXT, time INTEGER,"
				+ " PRIMARY KEY (id, his_type))");
		db.execSQL("CREATE TABLE push_message (type INTEGER PRIMARY KEY, unread_num INTEGER, body TEXT)");
		db.execSQL("CREATE TABLE search_his (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Tables that the models create themselves, such as fav_movie and push_list, are not
		// dropped and survive an upgrade.
		db.execSQL("DROP TABLE IF EXISTS download");
		db.execSQL("DROP TABLE IF EXISTS history");
		db.execSQL("DROP TABLE IF EXISTS push_message");
		db.execSQL("DROP TABLE IF EXISTS search_his");
		onCreate(db);
	}
}
