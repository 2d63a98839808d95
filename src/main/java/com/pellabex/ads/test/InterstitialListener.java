/*
 * Writes each interstitial event to the debug log, adding the error code on failure. None of the
 * callbacks shows the ad, reloads it or navigates.
 */
package com.pellabex.ads.test;

import android.util.Log;

import com.pellabex.ads.InterstitialAdListener;

/**
 * Logs the SDK interstitial's events; the Interstitial button shows the ad once it is ready.
 */
public class InterstitialListener implements InterstitialAdListener {
    /**
     * The tag is the activity's name rather than this listener's, so a log filter on TestActivity
     * includes these lines.
     */
    private static final String TAG = "TestActivity";
    private final TestActivity activity;

    public InterstitialListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady() {
        Log.d(TAG, "interstitial onAdReady");
    }

    @Override
    public void onAdPresent() {
        Log.d(TAG, "interstitial onAdPresent");
    }

    @Override
    public void onAdDismissed() {
        Log.d(TAG, "interstitial onAdDismissed");
    }

    @Override
    public void onAdFailed(int errorCode) {
        Log.d(TAG, "interstitial onAdFailed " + errorCode);
    }
}
