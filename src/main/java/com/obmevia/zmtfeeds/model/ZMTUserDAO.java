/*
 * Keeps server-sent settings and the last list refresh time in a private SharedPreferences file,
 * shared through one lazily created instance. setAppConfig writes only the values the server sent.
 * The getters fall back to fixed defaults or empty objects when nothing is stored, so reads work
 * before any config arrives. Writes use commit, so they are on disk when the call returns.
 */
package com.obmevia.zmtfeeds.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmevia.zmtfeeds.util.CodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务端下发的配置和列表刷新时间，存在私有配置文件里
 */
public class ZMTUserDAO {
	/**
	 * volatile makes the double-checked locking in getInstance see a fully built instance.
	 */
	private static volatile ZMTUserDAO mInstance = null;
	private SharedPreferences preference;
	/**
	 * One editor is reused for every write, and each setter commits it.
	 */
	private SharedPreferences.Editor editor;

	private String TIMEOUT_INTERVAL = "TIMEOUT_INTERVAL";
	private String REFRESH_INTERVAL = "REFRESH_INTERVAL";
	private String JS_IN_DETAIL_PAGE = "JS_IN_DETAIL_PAGE";
	private String BIZ_LOG = "BIZ_LOG";
	private String FRESH_TIME = "FRESH_TIME";

	@SuppressLint("CommitPrefEdits")
	public ZMTUserDAO(Context context) {
		preference = context.getSharedPreferences("zmtfeedssdk_zmtuserdao", Context.MODE_PRIVATE);
		editor = preference.edit();
	}

	/**
	 * Only the first call's context is used; later calls get the same instance whatever context
	 * they pass.
	 */
	public static ZMTUserDAO getInstance(Context context) {
		if (mInstance == null) {
			synchronized (ZMTUserDAO.class) {
				if (mInstance == null) {
					mInstance = new ZMTUserDAO(context);
				}
			}
		}
		return mInstance;
	}

	/**
	 * 保存服务端配置；没有下发的值保持原样
	 */
	public void setAppConfig(ZMTAppConfigInfo config) {
		// A zero or negative value means the server left it out, so the stored or default value
		// stays.
		if (config.getTimeoutInterval() > 0) {
			editor.putInt(TIMEOUT_INTERVAL, config.getTimeoutInterval());
		}
		if (config.getRefreshInterval() > 0) {
			editor.putLong(REFRESH_INTERVAL, config.getRefreshInterval());
		}
		if (config.getJsInDetailPage() != null) {
			// The list and the bean are stored as Gson JSON strings and parsed again on each read.
			editor.putString(JS_IN_DETAIL_PAGE, new Gson().toJson(config.getJsInDetailPage()));
		}
		if (config.getBizLog() != null) {
			editor.putString(BIZ_LOG, new Gson().toJson(config.getBizLog()));
		}
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	/** 网络超时（秒） */
	public int getTimeoutInterval() {
		// Defaults to 10 seconds when no config has been saved.
		return preference.getInt(TIMEOUT_INTERVAL, 10);
	}

	/** 列表自动刷新间隔（秒） */
	public long getRefreshInterval() {
		// Defaults to 600 seconds, that is ten minutes.
		return preference.getLong(REFRESH_INTERVAL, 600);
	}

	public List<ZMTConfigJsInDetailPage> getJsInDetailPage() {
		String json = preference.getString(JS_IN_DETAIL_PAGE, "");
		if (CodeUtil.isEmpty(json)) {
			// With no stored JSON this returns an empty list rather than null.
			return new ArrayList<ZMTConfigJsInDetailPage>();
		}
		return new Gson().fromJson(json, new TypeToken<ArrayList<ZMTConfigJsInDetailPage>>() {
		}.getType());
	}

	private ZMTBizLogBean getBizLog() {
		String json = preference.getString(BIZ_LOG, "");
		// With no stored JSON a new bean is returned, so the prefix getters below still have an
		// object to read.
		return CodeUtil.isEmpty(json) ? new ZMTBizLogBean() : new Gson().fromJson(json, ZMTBizLogBean.class);
	}

	public String getImageURLPrefixOfImageSet() {
		return getBizLog().getImageURLPrefixOfImageSet();
	}

	public String getImageURLPrefixOfVideo() {
		return getBizLog().getImageURLPrefixOfVideo();
	}

	/** 上次刷新列表的时间（毫秒） */
	public long getFreshTime() {
		// Stays 0 until setFreshTime is first called.
		return preference.getLong(FRESH_TIME, 0);
	}

	public void setFreshTime(long freshTime) {
		editor.putLong(FRESH_TIME, freshTime);
		editor.commit();
	}
}
