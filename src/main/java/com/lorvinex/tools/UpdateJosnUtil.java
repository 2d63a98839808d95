/*
 * Turns an update JSON string into a map keyed by the field constants, always holding type and
 * version plus type-specific fields.
 */
package com.lorvinex.tools;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateJosnUtil {

	public final static String VERSION = "version";
	public final static String DESC = "desc";
	public final static String SURL = "surl";
	public final static String RURL = "rurl";
	public final static String TYPE = "type";
	
	/**
	 * 解析更新数据
	 */
	public static HashMap<String, Object> getUpdateData(String data)
			throws JSONException {
		// Map 用来进行数据转化的
		HashMap<String, Object> map = new HashMap<String, Object>();
		JSONObject jsonObjData = new JSONObject(data);
		int type = jsonObjData.getInt(TYPE);
		int version = jsonObjData.getInt(VERSION);
		map.put(TYPE, type);
		map.put(VERSION, version);
		// Type 1 adds desc and surl, type 2 adds rurl, and any other type returns only type and
		// version; a missing required field throws JSONException.
		if(type == 1){
			String desc = jsonObjData.getString(DESC);
			String surl = jsonObjData.getString(SURL);
			map.put(DESC, desc);
			map.put(SURL, surl);
		} else if(type == 2) {
			String rurl = jsonObjData.getString(RURL);
			map.put(RURL, rurl);
		}
		return map;
	}
}
