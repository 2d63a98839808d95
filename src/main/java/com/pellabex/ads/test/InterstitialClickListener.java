package com.pellabex.ads.test;

import android.view.View;

/**
 * Shows the SDK's interstitial once it has loaded.
 */
public class InterstitialClickListener implements View.OnClickListener {
    private final TestActivity activity;

    public InterstitialClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.interstitialAd.showAd();
    }
}
