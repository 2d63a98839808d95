/*
 * Device facts for ad requests: screen size in pixels, a device identifier, and a large-screen
 * check. getAndroidId prefers the system ANDROID_ID. When that is null or empty, it falls back to
 * a random 16-character hex id that is stored in app-private SharedPreferences and cached in a
 * static field, so the fallback stays the same across calls and restarts.
 */
package com.obmevia.zmtappadsdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.WindowManager;

import java.util.UUID;

public final class DeviceInfo {
    private static String cachedDeviceId = null;

    public static int[] getScreenSize(Context context) {
        int[] screenSize = new int[2];
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Element 0 is the width and element 1 the height of the default display, in pixels.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        screenSize[0] = width;
        screenSize[1] = height;
        return screenSize;
    }

    /**
     * Synchronized, so concurrent first calls cannot generate two different ids.
     */
    private synchronized static String getDeviceId(Context context) {
        if (cachedDeviceId == null) {
            String PREFS = "gank_device_id.xml";
            String KEY = "gank_device_id";
            SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String value = sp.getString(KEY, null);
            if (value == null || "".equals(value)) {
                try {
                    value = UUID.randomUUID().toString().replaceAll("-", "");
                    // A UUID with its dashes removed has 32 hex characters; the first 16 are kept.
                    value = value.substring(0, 16);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // commit writes synchronously, so the id is on disk before it is returned.
                sp.edit().putString(KEY, value).commit();
            }
            cachedDeviceId = value;
        }
        return cachedDeviceId;
    }

    public static String getAndroidId(Context context) {
        String value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return value == null || "".equals(value) ? getDeviceId(context) : value;
    }

    public static boolean isLargeScreen(Context context) {
        // Masking isolates the screen size bits, so both large and xlarge screens return true.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
