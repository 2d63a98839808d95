package com.qihoo.gamead.stat.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.qihoo.gamead.anmob.AdConfig2;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

public class DeviceUtil {

    /**
     * The device's ANDROID_ID, or else an id made once and kept in the SDK's preferences.
     */
    public static String getUserId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("qihoo_gamead", Context.MODE_PRIVATE);
        id = prefs.getString("user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("user_id", id).commit();
        }
        return id;
    }

    /** A string meta-data of the application, or null. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(key);
                return value == null ? null : String.valueOf(value);
            }
        } catch (Exception e) {
            LogUtil.logException("DeviceUtil", e);
        }
        return null;
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * A value of a mode's config item (the first item of that mode that holds the key), or ""
     * when none does. Before any server answer, the cached config is read.
     */
    public static String getConfigValue(Context context, String mode, String key) {
        if (!AdConfig2.isLoaded()) {
            AdConfig2.loadCache(context);
        }
        List items = (List) AdConfig2.getInstance().getModeMap().get(mode);
        if (items != null) {
            synchronized (items) {
                for (Object item : items) {
                    try {
                        JSONObject json = new JSONObject((String) item);
                        if (json.has(key)) {
                            return json.optString(key);
                        }
                    } catch (Exception e) {
                        LogUtil.logException("DeviceUtil", e);
                    }
                }
            }
        }
        return "";
    }
}
