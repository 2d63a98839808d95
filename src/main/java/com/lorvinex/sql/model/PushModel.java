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
}
