/*
 * Each click calls showAd on the activity's domobAd field, which handles loading and display.
 */
package com.pellabex.ads.test;

import android.view.View;

/**
 * Shows Domob's interstitial.
 */
public class DomobClickListener implements View.OnClickListener {
    private final TestActivity activity;

    public DomobClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.domobAd.showAd();
    }
}
