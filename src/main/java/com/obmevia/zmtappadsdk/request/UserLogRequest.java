/*
 * Builds a user-log body: the common body from getCommonBody plus a logs array with one entry
 * holding adKey and logType.
 */
package com.obmevia.zmtappadsdk.request;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * UserLog请求类
 *
 */
public final class UserLogRequest extends AdRequest {
	private Context context;
	private String accessToken;
	private String adSlotId;
	private int duration;
	private int adWidth;
	private  int adHeight;
	private  int adFromType;
	private String adKey;
	private String logType;

	private   UserLogRequest(){}

	public  UserLogRequest(final Context context, String accessToken, String adSlotId, int duration, int adWidth, int adHeight, String adKey, String logType, int adFromType) {
		this.context=context;
		this.accessToken=accessToken;
		this.adSlotId=adSlotId;
		this.duration=duration;
		this.adWidth=adWidth;
		this.adHeight=adHeight;
		this.adKey=adKey;
		this.logType=logType;
		this.adFromType=adFromType;

	}

	@Override
	public final String build() {
		// Unlike the other requests, failures are swallowed and an empty string is returned. This
		// includes a null body from getCommonBody, which makes the first put throw.
		String jruserlog="";
		try {
			JSONObject jsonObject=getCommonBody(context,accessToken,adSlotId, duration, adWidth, adHeight,adFromType);
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject1 = new JSONObject();
			// org.json removes a key when put receives null, so a null adKey or logType leaves
			// that key out of the log entry.
			jsonObject1.put("ad_key",adKey);
			jsonObject1.put("log_type", logType);
			jsonArray.put(jsonObject1);
			jsonObject.put("logs", jsonArray);
			jruserlog = jsonObject.toString();

		}catch (Exception e){
			// 构建失败时返回空字符串
		}
		return jruserlog;
	}

}
