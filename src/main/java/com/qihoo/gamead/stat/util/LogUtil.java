/*
 * Static helpers that forward to android.util.Log at info, debug and error level.
 */
package com.qihoo.gamead.stat.util;

import android.util.Log;

public class LogUtil {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logException(String tag, Exception e) {
        // A null message is logged as the text null.
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
