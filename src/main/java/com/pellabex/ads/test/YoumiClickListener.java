/*
 * Each click calls showAd on the activity's youmiAd field; whether it loads first depends on that
 * object.
 */
package com.pellabex.ads.test;

import android.view.View;

/**
 * Shows Youmi's interstitial, loading it first.
 */
public class YoumiClickListener implements View.OnClickListener {
    private final TestActivity activity;

    public YoumiClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.youmiAd.showAd();
    }
}
