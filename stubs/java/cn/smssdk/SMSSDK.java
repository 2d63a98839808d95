/*
 * Stand-in for MobTech's SMSSDK (not served by any registry; an SMS service is not rebuilt). The app
 * only initialises it.
 */
package cn.smssdk;

import android.content.Context;
import android.util.Log;

public final class SMSSDK {

    private SMSSDK() {
    }

    public static void initSDK(Context context, String appKey, String appSecret) {
        Log.d("SMSSDK", "initSDK " + appKey);
    }
}
