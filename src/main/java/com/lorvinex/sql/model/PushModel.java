package com.lorvinex.sql.model;

import android.content.Context;
import android.database.Cursor;

import com.lorvinex.entity.push.PushMessage;
import com.lorvinex.sql.DBHelper;

/** The user's pushed messages: the unread count of each type. */
public class PushModel {
	private final DBHelper helper;

	public PushModel(Context context, int userId) {
		helper = new DBHelper(context, userId);
	}

	/** The message of the type, or null when none came. */
	public PushMessage get(int type) {
		Cursor cursor = helper.getReadableDatabase().query("push_message", null, "type = ?",
				new String[]{String.valueOf(type)}, null, null, null);
		try {
			if (!cursor.moveToNext()) {
				return null;
			}
			return new PushMessage(type, cursor.getInt(cursor.getColumnIndex("unread_num")),
					cursor.getString(cursor.getColumnIndex("body")));
		} finally {
			cursor.close();
			helper.close();
		}
	}
	// 推送消息列表（CloudPushReceiver 存入，MyMessageActivity 读出）

	private android.database.sqlite.SQLiteDatabase db() {
		android.database.sqlite.SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS push_list (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER,"
				+ " title TEXT, content TEXT, time INTEGER)");
		return db;
	}

	/** Stores a pushed message of the type and counts it unread; the message with its new count. */
	public PushMessage insert(int type, String title, String content) {
		android.database.sqlite.SQLiteDatabase db = db();
		android.content.ContentValues values = new android.content.ContentValues();
		values.put("type", type);
		values.put("title", title);
		values.put("content", content);
		values.put("time", System.currentTimeMillis());
		db.insert("push_list", null, values);
		db.execSQL("INSERT OR IGNORE INTO push_message (type, unread_num, body) VALUES (?, 0, ?)", new Object[] {type, content});
		db.execSQL("UPDATE push_message SET unread_num = unread_num + 1, body = ? WHERE type = ?", new Object[] {content, type});
		helper.close();
		return get(type);
	}

	/** The messages of the type, the latest first: each {title, content}. */
	public java.util.List<String[]> find(int type) {
		java.util.List<String[]> list = new java.util.ArrayList<String[]>();
		Cursor cursor = db().query("push_list", null, "type = ?", new String[] {String.valueOf(type)}, null, null, "id DESC");
		try {
			while (cursor.moveToNext()) {
				list.add(new String[] {cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("content"))});
			}
		} finally {
			cursor.close();
			helper.close();
		}
		return list;
	}

	/** Marks the messages of the type read. */
	public void clearUnread(int type) {
		db().execSQL("UPDATE push_message SET unread_num = 0 WHERE type = ?", new Object[] {type});
		helper.close();
	}
}
