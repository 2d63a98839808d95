/*
 * Each click calls showAd on the activity's gdtAd field, which handles loading and display.
 */
package com.pellabex.ads.test;

import android.view.View;

/**
 * Shows GDT's interstitial.
 */
public class GdtClickListener implements View.OnClickListener {
    private final TestActivity activity;

    public GdtClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gdtAd.showAd();
    }
}
