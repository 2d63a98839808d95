/*
 * Stand-in for TGSDK, the reward-video SDK (not served by any registry; ads are a service that is
 * not rebuilt): a scene that AdFill fills can show an ad, and showing it awards the reward; any
 * other scene can't, and showing it fails.
 */
package com.soulgame.sgsdk.tgsdklib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.soulgame.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.standin.ads.AdFill;

public final class TGSDK {

    private static ITGRewardVideoADListener rewardVideoADListener;
    private static boolean debugModel;

    private TGSDK() {
    }

    /** The caller passes null for the result callback. */
    public static void initialize(Activity activity, String appId, Object callback) {
        Log.d("TGSDK", "initialize " + appId);
    }

    public static void setDebugModel(boolean debug) {
        debugModel = debug;
    }

    public static void preloadAd(Activity activity) {
    }

    public static void setRewardVideoADListener(ITGRewardVideoADListener listener) {
        rewardVideoADListener = listener;
    }

    public static boolean couldShowAd(String scene) {
        return AdFill.isFilled(scene);
    }

    public static void showAd(Activity activity, final String scene) {
        final boolean filled = AdFill.isFilled(scene);
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (rewardVideoADListener == null) {
                    return;
                }
                if (filled) {
                    rewardVideoADListener.onADAwardSuccess(scene);
                } else {
                    rewardVideoADListener.onADAwardFailed(scene, "no ad for scene " + scene);
                }
            }
        });
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
    }
}
