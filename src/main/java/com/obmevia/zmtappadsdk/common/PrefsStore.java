/*
 * Wraps one private SharedPreferences file as a process-wide singleton holding ad limits, a
 * test-mode switch and arbitrary string values. The file and a single shared editor are created
 * once in the constructor. Each setter writes through that editor and calls commit, which writes
 * synchronously before returning. Reads go straight to the preferences, with defaults of 0 for the
 * counts, an empty string for text and true for test mode.
 */
package com.obmevia.zmtappadsdk.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * android 保存文件 工具
 */
public final class PrefsStore {

	private String retryIntervalKey = "RETRY_TIMEINTERVAL";
	private String maxSpaceKey = "MAX_SPACE";
	private String surplusFileNumKey = "SURPLUS_FILE_NUM";
	private String testModeKey = "ISTEST";
	private SharedPreferences prefs;
	private SharedPreferences.Editor mEditor;
	
	private static PrefsStore instance = null;

	@SuppressLint("CommitPrefEdits")
	private PrefsStore(Context context) {

		prefs = context.getSharedPreferences("zhanggui", Context.MODE_PRIVATE);

		mEditor = prefs.edit();
	}

	/**
	 * Only the Context from the first call is used; later calls return the same instance whatever
	 * context they pass.
	 */
	public static PrefsStore getInstance(Context context) {

		if (instance == null) {

			instance = new PrefsStore(context);
		}

		return instance;
	}

	/**
	 * 获取缓存文件剩余条数
	 */
	public int getSurplusFileNum() {

		return prefs.getInt(surplusFileNumKey, 0);
	}

	/**
	 * 存储缓存文件剩余条数
	 */
	public void setSurplusFileNum(int fileNum) {

		mEditor.putInt(surplusFileNumKey, fileNum);
		mEditor.commit();
	}

	/**
	 * 存储广告请求重试时间间隔
	 */
	public void setRetryInterval(int interval) {

		mEditor.putInt(retryIntervalKey, interval);
		mEditor.commit();
	}

	/**
	 * 获取广告限制空间大小
	 */
	public int getMaxSpace() {

		return prefs.getInt(maxSpaceKey, 0);
	}

	/**
	 * 存储广告限制空间大小
	 */

	public void setMaxSpace(int maxSpace) {

		mEditor.putInt(maxSpaceKey, maxSpace);
		mEditor.commit();
	
	}

	public String getString(String key) {

		return prefs.getString(key, "");
	
	}

	public void putString(String key, String value) {

		mEditor.putString(key, value);
		mEditor.commit();
	}
	
	/** 存储测试开关 **/
	public void setTestMode(boolean isTest)
	{
		mEditor.putBoolean(testModeKey, isTest);
		mEditor.commit();
	}
	
	/** 获取测试开关 **/
	public boolean getTestMode()
	{
		return prefs.getBoolean(testModeKey, true);
	}


}
