/*
 * Each click shows a short toast with the pellabex_no_ad_kind string and makes no ad request.
 */
package com.pellabex.ads.test;

import android.view.View;
import android.widget.Toast;

/**
 * The SDK has no video ads: says so.
 */
public class VideoClickListener implements View.OnClickListener {
    private final TestActivity activity;

    public VideoClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, R.string.pellabex_no_ad_kind, Toast.LENGTH_SHORT).show();
    }
}
