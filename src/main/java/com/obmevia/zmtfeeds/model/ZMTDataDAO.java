/*
 * Process-wide string store backed by a private SharedPreferences file, with generic key access
 * plus a dedicated SDK version entry.
 */
package com.obmevia.zmtfeeds.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class ZMTDataDAO {
	private static volatile ZMTDataDAO mInstance = null;
	private SharedPreferences preference;
	/**
	 * One editor is created up front and shared by every setter, and each write commits
	 * synchronously.
	 */
	private SharedPreferences.Editor editor;

	private String SDK_VERSION = "SDK_VERSION";
	
	@SuppressLint("CommitPrefEdits")
	public ZMTDataDAO(Context context) {
		preference = context.getSharedPreferences("zmtfeedssdk_zmtdatadao", Context.MODE_PRIVATE);
		editor = preference.edit();
	}

	/**
	 * Double-checked locking on the volatile field creates a single shared instance; the context
	 * from the first call is kept, and later contexts are ignored.
	 */
	public static ZMTDataDAO getInstance(Context context) {
		if (mInstance == null) {
			synchronized (ZMTDataDAO.class) {
				if (mInstance == null) {
					mInstance = new ZMTDataDAO(context);
				}
			}
		}
		return mInstance;
	}

	/**
	 * Returns an empty string when the key is absent.
	 */
	public String getObject(String key) {
		return preference.getString(key, "");
	}

	public void setObject(String key, String json) {
		editor.putString(key, json);
		editor.commit();
	}

	public String getSdk_version() {
		return preference.getString(SDK_VERSION, "");
	}

	public void setSdk_version(String sdk_version) {
		editor.putString(SDK_VERSION, sdk_version);
		editor.commit();
	}

	public void clear()
	{
		// Wipes every key in this file, including SDK_VERSION.
		editor.clear();
		editor.commit();
	}
}
