/*
 * Builds the JSON request bodies for the feed server and passes errors on to listeners. Every body
 * starts from commonObject's device and app fields, and each public builder adds its own fields.
 * When building fails, most builders return "{}" so the caller still sends a valid empty object.
 * getLogNewsBody returns "" instead, which tells the caller not to send the request.
 */
package com.obmevia.zmtfeeds.model;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.util.CodeUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求体（JSON）和错误回调
 */
public class ZMTBaseModelImpl {

	public static final String SDK_VERSION = "1.0.0";

	/**
	 * The context is not used; every caller gets SDK_VERSION.
	 */
	public String getVersion(Context context) {
		return SDK_VERSION;
	}

	// 设备和应用信息，每个请求都带
	private JSONObject commonObject(Context context) throws JSONException {
		JSONObject object = new JSONObject();
		object.put("sdkVersion", getVersion(context));
		object.put("packageName", context.getPackageName());
		object.put("os", "android");
		object.put("osVersion", Build.VERSION.RELEASE);
		object.put("model", Build.MODEL);
		// ANDROID_ID may be null, and org.json's put removes the key for a null value, so the body
		// then has no deviceId.
		object.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		return object;
	}

	public String getConfigCommonBody(Context context) {
		// Catches Exception rather than JSONException, so a NameNotFoundException from
		// getPackageInfo also ends in "{}". That drops the common fields as well.
		try {
			JSONObject object = commonObject(context);
			object.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
			return object.toString();
		} catch (Exception e) {
			return "{}";
		}
	}

	public String getCommonBody(Context context) {
		try {
			return commonObject(context).toString();
		} catch (JSONException e) {
			return "{}";
		}
	}

	public String getAdCommonBody(Context context, int offset, int pageSize, ArrayList<String> catIds) {
		try {
			JSONObject object = commonObject(context);
			object.put("offset", offset);
			object.put("pageSize", pageSize);
			// catIds is copied into a JSON array of strings, in list order.
			object.put("catIds", new JSONArray(catIds));
			return object.toString();
		} catch (JSONException e) {
			return "{}";
		}
	}

	/**
	 * 广告行为日志；没有广告 ID 时返回空串，请求不发
	 */
	public String getLogNewsBody(Context context, ZMTNFAdInfo adInfo, int eventType) {
		// A missing adInfo or ad ID stops here before any JSON is built, so no log can go out
		// without an adId.
		if (adInfo == null || CodeUtil.isEmpty(adInfo.getAdId())) {
			return "";
		}
		try {
			JSONObject object = commonObject(context);
			object.put("requestId", adInfo.getRequestId());
			object.put("adId", adInfo.getAdId());
			object.put("eventType", eventType);
			return object.toString();
		} catch (JSONException e) {
			return "";
		}
	}

	/**
	 * 列表、详情页的访问次数和停留时长（ZMTLogDAO）
	 */
	public String getGeneralLogBody(Context context) {
		try {
			// The counters are read at build time; ZMTNewsFeedsSDK.sendGeneralLog takes its own
			// copy of them to subtract after a successful send.
			ZMTLogDAO logDAO = ZMTLogDAO.getInstance(context);
			JSONObject object = commonObject(context);
			object.put("listPagePv", logDAO.getList_page_pv());
			object.put("listPageStay", logDAO.getList_page_stay());
			object.put("detailPagePv", logDAO.getDetail_page_pv());
			object.put("detailPageStay", logDAO.getDetail_page_stay());
			return object.toString();
		} catch (JSONException e) {
			return "{}";
		}
	}

	/**
	 * A null listener is ignored, so callers that want no result can pass null.
	 */
	public void setError(ZMTNetResponseListener<?> listener, int code, String msg) {
		if (listener != null) {
			listener.onFailure(code, msg);
		}
	}
}
