/*
 * Keeps two open counts (int) and two stay durations (long), for the list and detail pages, in the
 * zmtfeedssdk_general_log SharedPreferences file. getInstance lazily creates one shared instance,
 * though the public constructor also allows separate instances over the same file. Each setter
 * overwrites its value and commits synchronously. Getters return 0 when nothing is stored.
 */
package com.obmevia.zmtfeeds.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class ZMTLogDAO {

	private SharedPreferences	preference;
	private SharedPreferences.Editor	editor;
	@SuppressLint("CommitPrefEdits")
	public ZMTLogDAO(Context mContext) {
		super();
		// Mode 0 is Context.MODE_PRIVATE.
		this.preference = mContext.getSharedPreferences("zmtfeedssdk_general_log", 0);
		// One Editor is reused by every setter for the object's lifetime; each put is committed at
		// once, so no edit stays pending.
		this.editor = preference.edit();
	}

	private static volatile ZMTLogDAO	mInstance	= null;

	/**
	 * Double-checked locking on the volatile field creates the instance once; only the Context
	 * from the first call is used.
	 */
	public static ZMTLogDAO getInstance(Context context) {
		if (mInstance == null) {
			synchronized (ZMTLogDAO.class) {
				if (mInstance == null) {
					mInstance = new ZMTLogDAO(context);
				}
			}
		}
		return mInstance;
	}

	/** 用户打开列表的次数 */
	private String	LIST_PAGE_PV	= "LIST_PAGE_PV";
	/** 用户停留内容列表的时长 */
	private String	LIST_PAGE_STAY	= "LIST_PAGE_STAY";
	/** 用户打开详情页的次数 */
	private String	DETAIL_PAGE_PV	= "DETAIL_PAGE_PV";
	/** 用户停留在详情页的时长 */
	private String	DETAIL_PAGE_STAY	= "DETAIL_PAGE_STAY";

	/** 用户打开列表的次数 */
	public int getList_page_pv() {
		return preference.getInt(LIST_PAGE_PV, 0);
	}

	/** 用户打开列表的次数 */
	public void setList_page_pv(int list_page_pv) {
		this.editor.putInt(LIST_PAGE_PV, list_page_pv);
		this.editor.commit();
	}

	/** 用户停留内容列表的时长 */
	public long getList_page_stay() {
		return preference.getLong(LIST_PAGE_STAY, 0);
	}

	/** 用户停留内容列表的时长 */
	public void setList_page_stay(long list_page_stay) {
		this.editor.putLong(LIST_PAGE_STAY, list_page_stay);
		this.editor.commit();
	}

	/** 用户打开详情页的次数 */
	public int getDetail_page_pv() {
		return preference.getInt(DETAIL_PAGE_PV, 0);
	}

	/** 用户打开详情页的次数 */
	public void setDetail_page_pv(int detail_page_pv) {
		this.editor.putInt(DETAIL_PAGE_PV, detail_page_pv);
		this.editor.commit();
	}

	/** 用户停留在详情页面的时长 */
	public long getDetail_page_stay() {
		return preference.getLong(DETAIL_PAGE_STAY, 0);
	}

	/** 用户停留在详情页面的时长 */
	public void setDetail_page_stay(long detail_page_stay) {
		this.editor.putLong(DETAIL_PAGE_STAY, detail_page_stay);
		this.editor.commit();
	}
	
	/**
	 * 清除数据信息存储
	 */
	public void clear(){
		// Removes every key in this file, so all four getters return 0 afterwards.
		this.editor.clear().commit();
	}
}
