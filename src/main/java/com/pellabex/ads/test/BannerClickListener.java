/*
 * Each click starts TestBannerActivity without finishing the test activity, so the test activity
 * stays in the back stack.
 */
package com.pellabex.ads.test;

import android.content.Intent;
import android.view.View;

/**
 * Opens the banner screen.
 */
public class BannerClickListener implements View.OnClickListener {
    private final TestActivity activity;

    public BannerClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TestBannerActivity.class));
    }
}
