/*
 * Click listener that forwards to onNoDoubleClick only when more than MIN_CLICK_DELAY_TIME ms have
 * passed since the last forwarded click.
 */
package com.obmevia.zmtfeeds.util;

import android.view.View;

/**
 * 一秒内的重复点击只算一次
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The test is strictly greater, so a click exactly 1000 ms later is dropped. The first
        // click passes because lastClickTime starts at 0, and dropped clicks do not move
        // lastClickTime.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
