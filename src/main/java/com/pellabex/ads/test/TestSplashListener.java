/*
 * Writes splash dismissal, presentation and load failure to the debug log under the tag
 * SplashActivity, with the return code on failure.
 */
package com.pellabex.ads.test;

import android.util.Log;

import com.pellabex.ads.splashad.SplashAdListener;

/**
 * Logs the SDK splash's events; SplashAd itself starts the launch intent.
 */
public class TestSplashListener implements SplashAdListener {
    private static final String TAG = "SplashActivity";
    private final SplashActivity activity;

    public TestSplashListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashDismiss() {
        Log.d(TAG, "onSplashDismiss");
    }

    @Override
    public void onSplashPresent() {
        Log.d(TAG, "onSplashPresent");
    }

    /**
     * Unlike NetworkSplashListener, a failure here does not start another activity; only a log
     * line is written.
     */
    @Override
    public void onSplashLoadFailed(int returnCode) {
        Log.d(TAG, "onSplashLoadFailed " + returnCode);
    }
}
