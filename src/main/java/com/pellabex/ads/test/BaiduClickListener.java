/*
 * Each click calls showAd on the activity's baiduAd field, which handles loading, readiness and
 * display.
 */
package com.pellabex.ads.test;

import android.view.View;

/**
 * Shows Baidu's interstitial.
 */
public class BaiduClickListener implements View.OnClickListener {
    private final TestActivity activity;

    public BaiduClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.baiduAd.showAd();
    }
}
