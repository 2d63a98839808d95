package com.qihoo.gamead.stat.util;

import android.content.Context;

/**
 * Keeps the last config answer (prefixed with AppInfoUtil's tag) in the SDK's preferences.
 */
public class ConfigCache {
    private static final String PREFS = "qihoo_gamead";
    private static final String KEY = "config";

    public static String read(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }

    public static void write(Context context, String content) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, content).commit();
    }
}
