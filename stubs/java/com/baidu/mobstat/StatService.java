/*
 * Stand-in for Baidu Mobstat's StatService (not served by any registry; analytics is a service that
 * is not rebuilt): events go to the log.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public final class StatService {

    private static boolean debugOn;

    private StatService() {
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
        if (debugOn) {
            Log.d("StatService", eventId + " " + label + " " + acc);
        }
    }
}
