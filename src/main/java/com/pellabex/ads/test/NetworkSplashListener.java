package com.pellabex.ads.test;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.pellabex.ads.splashad.SplashAdListener;

/**
 * What the third-party splash screens do with their splash's events: once it is dismissed, or has
 * failed, they go on to TestActivity.
 */
class NetworkSplashListener implements SplashAdListener {
    private final Activity activity;

    NetworkSplashListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashDismiss() {
        next();
    }

    @Override
    public void onSplashPresent() {
        Log.d(activity.getClass().getSimpleName(), "onSplashPresent");
    }

    @Override
    public void onSplashLoadFailed(int returnCode) {
        Log.d(activity.getClass().getSimpleName(), "onSplashLoadFailed " + returnCode);
        next();
    }

    private void next() {
        activity.startActivity(new Intent(activity, TestActivity.class));
        activity.finish();
    }
}
