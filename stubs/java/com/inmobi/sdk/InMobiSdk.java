/* Stand-in for the InMobi SDK's entry point (not served by any registry): init and log level. */
package com.inmobi.sdk;

import android.content.Context;
import android.util.Log;

public final class InMobiSdk {

    public enum LogLevel {
        DEBUG
    }

    private static LogLevel logLevel;

    private InMobiSdk() {
    }

    public static void init(Context context, String accountId) {
        Log.d("InMobi", "init " + accountId);
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }
}
