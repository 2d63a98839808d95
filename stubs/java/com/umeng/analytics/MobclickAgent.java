/* Stand-in for Umeng's analytics agent (not served by any registry; analytics is a service that is not rebuilt). */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {

    private static boolean debugMode;

    private MobclickAgent() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** The online parameters stay those the app ships with: there is no analytics server. */
    public static void updateOnlineConfig(Context context) {
        if (debugMode) {
            Log.d("MobclickAgent", "updateOnlineConfig");
        }
    }
}
