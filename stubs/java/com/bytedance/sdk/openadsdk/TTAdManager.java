/* Stand-in for the bytedance ad SDK's manager (not served by any registry): holds the app's id and name, gives ad loaders. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    private String appId;
    private String name;

    TTAdManager() {
    }

    public TTAdManager setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public TTAdManager setName(String name) {
        this.name = name;
        return this;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
