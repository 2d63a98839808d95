/*
 * Each click starts SplashActivity without finishing the test activity, so the test activity stays
 * in the back stack.
 */
package com.pellabex.ads.test;

import android.content.Intent;
import android.view.View;

/**
 * Opens the splash screen.
 */
public class SplashClickListener implements View.OnClickListener {
    private final TestActivity activity;

    public SplashClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }
}
