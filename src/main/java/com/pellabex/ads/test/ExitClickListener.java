/*
 * Each click calls finish on the test activity passed in at construction.
 */
package com.pellabex.ads.test;

import android.view.View;

/**
 * Closes the demo.
 */
public class ExitClickListener implements View.OnClickListener {
    private final TestActivity activity;

    public ExitClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
