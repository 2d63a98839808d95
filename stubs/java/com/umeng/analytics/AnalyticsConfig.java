/* Stand-in for Umeng's analytics settings (not served by any registry; analytics is a service that is not rebuilt). */
package com.umeng.analytics;

public final class AnalyticsConfig {

    private static boolean encrypt;

    private AnalyticsConfig() {
    }

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }
}
