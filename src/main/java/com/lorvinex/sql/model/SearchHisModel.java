/*
 * Stores one user's search terms in search_his, where the AUTOINCREMENT id gives each insert a new
 * row even if the name repeats. find returns them by time, ties broken by id.
 */
package com.lorvinex.sql.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorvinex.entity.SearchHis;
import com.lorvinex.sql.DBHelper;

import java.util.ArrayList;
import java.util.List;

/** The user's past searches. */
public class SearchHisModel {
	private final DBHelper helper;

	public SearchHisModel(Context context, int userId) {
		helper = new DBHelper(context, userId);
	}

	/** The searches, oldest first. */
	public List<SearchHis> find() {
		List<SearchHis> list = new ArrayList<SearchHis>();
		// Sorting by id after time keeps searches with equal times in insertion order.
		Cursor cursor = helper.getReadableDatabase().query("search_his", null, null, null, null, null, "time, id");
		try {
			while (cursor.moveToNext()) {
				JsonObject json = new JsonObject();
				json.addProperty("id", cursor.getInt(cursor.getColumnIndex("id")));
				json.addProperty("name", cursor.getString(cursor.getColumnIndex("name")));
				json.addProperty("time", cursor.getInt(cursor.getColumnIndex("time")));
				list.add(new Gson().fromJson(json, SearchHis.class));
			}
		} finally {
			cursor.close();
			helper.close();
		}
		return list;
	}

	public void insert(SearchHis his) {
		ContentValues values = new ContentValues();
		values.put("name", his.getName());
		values.put("time", his.getTime());
		// Adds a new row with no check for an equal name.
		helper.getWritableDatabase().insert("search_his", null, values);
		helper.close();
	}

	public void delete(int id) {
		helper.getWritableDatabase().delete("search_his", "id = ?", new String[]{String.valueOf(id)});
		helper.close();
	}

	public void clearTable() {
		// A null where clause deletes every row; AUTOINCREMENT still does not hand out the old ids
		// again.
		helper.getWritableDatabase().delete("search_his", null, null);
		helper.close();
	}
}
