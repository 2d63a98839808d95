/*
 * Stand-in for the GDT ad SDK's SplashAD (not served by any registry; ads are a service that is not
 * rebuilt). Built, it loads at once: a slot that AdFill fills shows one plain ad in the container
 * for five seconds, ticking each second, then dismisses; any other slot gets onNoAD.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.standin.ads.AdFill;

public class SplashAD {

    private static final long SHOW_MILLIS = 5000;
    private static final long TICK_MILLIS = 1000;

    public SplashAD(final Activity activity, final ViewGroup container, String appId, final String posId,
                    final SplashADListener listener) {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.isFilled(posId)) {
                    listener.onNoAD(AdError.noFill(posId));
                    return;
                }
                View adView = AdFill.plainAdView(activity, posId);
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                container.addView(adView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADPresent();
                listener.onADExposure();
                tick(listener, SHOW_MILLIS);
            }
        });
    }

    private static void tick(final SplashADListener listener, final long left) {
        if (left <= 0) {
            listener.onADDismissed();
            return;
        }
        listener.onADTick(left);
        AdFill.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(listener, left - TICK_MILLIS);
            }
        }, TICK_MILLIS);
    }
}
