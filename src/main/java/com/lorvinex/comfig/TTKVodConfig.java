package com.lorvinex.comfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorvinex.entity.TTKAccount;
import com.lorvinex.ttkvod.TTKApplication;

/**
 * The app's settings: preferences, the logged-in account, and the config and ad config parsed
 * from the strings stored under getConfigKey() and getAdConfigKey().
 */
public class TTKVodConfig {
	/** Whether the app shows ads at all. */
	public static boolean isShowAd = true;
	/** The app's version name, set at start. */
	public static String version = "";
	/** Keys of the SMS SDK: placeholders, like the other keys of the tree. */
	private static final String SMS_APPKEY = "YOUR_SMS_APPKEY", SMS_APPSECRET = "YOUR_SMS_APPSECRET";
	private static final String LOGIN_ACCOUNT = "login_account";
	private static final Gson gson = new Gson();
	private static String adConfigJson, configJson;
	private static AdConfig adConfig;
	private static DynamicConfig dynamicConfig;

	private static SharedPreferences getPreferences() {
		return TTKApplication.getInstance().getSharedPreferences("ttkvod_config", Context.MODE_PRIVATE);
	}

	public static String getConfigKey() {
		return "config";
	}

	public static String getAdConfigKey() {
		return "adconfig";
	}

	public static String getStringByKey(String key) {
		return getPreferences().getString(key, "");
	}

	public static void setStringByKey(String key, String value) {
		getPreferences().edit().putString(key, value).commit();
	}

	public static boolean getBooleanByKey(String key) {
		return getBooleanByKey(key, false);
	}

	public static boolean getBooleanByKey(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	public static void setBooleanByKey(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}

	public static int getIntByKey(String key) {
		return getPreferences().getInt(key, 0);
	}

	public static void setIntByKey(String key, int value) {
		getPreferences().edit().putInt(key, value).commit();
	}

	/** The ad config; an empty one when nothing is stored. */
	public static synchronized AdConfig getAdConfig() {
		String json = getStringByKey(getAdConfigKey());
		if (adConfig == null || !json.equals(adConfigJson)) {
			adConfig = parse(json, AdConfig.class);
			adConfigJson = json;
		}
		return adConfig;
	}

	/** The app's config; an empty one when nothing is stored. */
	public static synchronized DynamicConfig getDynamicConfig() {
		String json = getStringByKey(getConfigKey());
		if (dynamicConfig == null || !json.equals(configJson)) {
			dynamicConfig = parse(json, DynamicConfig.class);
			configJson = json;
		}
		return dynamicConfig;
	}

	private static <T> T parse(String json, Class<T> type) {
		T value = null;
		try {
			value = gson.fromJson(json, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			return value != null ? value : type.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** True while the running version is the one in store review (the config's check_version). */
	public static boolean checkInServer() {
		String checkVersion = getDynamicConfig().getCheck_version();
		return !TextUtils.isEmpty(checkVersion) && checkVersion.equals(version);
	}

	/** The logged-in account; an empty one (id 0) when nobody is logged in. */
	public static TTKAccount getLoginAccount() {
		TTKAccount account = null;
		try {
			account = gson.fromJson(getStringByKey(LOGIN_ACCOUNT), TTKAccount.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return account != null ? account : new TTKAccount();
	}

	public static void setLoginAccount(TTKAccount account) {
		setStringByKey(LOGIN_ACCOUNT, account == null ? "" : gson.toJson(account));
	}

	public static int getUserId() {
		return getLoginAccount().getId();
	}

	/** The wifi MAC address, upper case or as given. */
	public static String getMacAddr(boolean upperCase) {
		String mac = "";
		try {
			WifiManager wifi = (WifiManager) TTKApplication.getInstance().getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			if (info != null && info.getMacAddress() != null) {
				mac = info.getMacAddress();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return upperCase ? mac.toUpperCase() : mac;
	}

	public static String getSmsAppkey() {
		return SMS_APPKEY;
	}

	public static String getSmsAppsecret() {
		return SMS_APPSECRET;
	}

	public static boolean isCacheVideoRemovedSD() {
		return getBooleanByKey("cache_video_removed_sd");
	}

	public static void setCacheVideoRemovedSD(boolean removedSD) {
		setBooleanByKey("cache_video_removed_sd", removedSD);
	}

	/** Number of episodes of a movie, as the server last counted it; 0 when unknown. */
	public static int getVideoCount(int mid) {
		return getIntByKey("video_count_" + mid);
	}

	public static void setVideoCount(int mid, int num) {
		setIntByKey("video_count_" + mid, num);
	}

	/** The device id: the IMEI where the app may read it, else the Android id. */
	@android.annotation.SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getIMEI(Context context) {
		try {
			String imei = ((android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			if (!TextUtils.isEmpty(imei)) {
				return imei;
			}
		} catch (Exception e) {
			// no permission: the Android id below
		}
		return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	}

	/** The common request parameters as JSON, for the parse page. */
	public static String getUserParams() {
		return gson.toJson(com.lorvinex.http.LorviNexUrl.getParamsMap());
	}

	/** Whether this is a debug build. */
	public static boolean isDebug() {
		return (TTKApplication.getInstance().getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/** Parses the JSON, decoding it with the key first when one is given; null when it can't. */
	public static <T> T pareData(String key, String json, Class<T> type) {
		try {
			return gson.fromJson(TextUtils.isEmpty(key) ? json : com.lorvinex.http.CodeUtil.decode(key, json), type);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void showMsg(String msg) {
		Toast.makeText(TTKApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
	}
}
