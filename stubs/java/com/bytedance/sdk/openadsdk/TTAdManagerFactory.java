/* Stand-in for the bytedance ad SDK's manager factory (not served by any registry): one manager a process. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManagerFactory {

    private static TTAdManager manager;

    private TTAdManagerFactory() {
    }

    public static synchronized TTAdManager getInstance(Context context) {
        if (manager == null) {
            manager = new TTAdManager();
        }
        return manager;
    }
}
