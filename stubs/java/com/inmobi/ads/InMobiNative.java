/*
 * Stand-in for the InMobi SDK's native ad (not served by any registry; ads are a service that is
 * not rebuilt): a placement that AdFill fills (by its number as text) loads one plain ad, any other
 * fails.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.standin.ads.AdFill;

public class InMobiNative {

    public interface NativeAdListener {

        void onAdLoadSucceeded(InMobiNative inMobiNative);

        void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus status);

        void onAdFullScreenDismissed(InMobiNative inMobiNative);

        void onAdFullScreenWillDisplay(InMobiNative inMobiNative);

        void onAdFullScreenDisplayed(InMobiNative inMobiNative);

        void onUserWillLeaveApplication(InMobiNative inMobiNative);

        void onAdImpressed(InMobiNative inMobiNative);

        void onAdClicked(InMobiNative inMobiNative);

        void onMediaPlaybackComplete(InMobiNative inMobiNative);

        void onAdStatusChanged(InMobiNative inMobiNative);
    }

    private final Context context;
    private final long placementId;
    private final NativeAdListener listener;
    private boolean ready;

    public InMobiNative(Context context, long placementId, NativeAdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.isFilled(String.valueOf(placementId))) {
                    listener.onAdLoadFailed(InMobiNative.this, InMobiAdRequestStatus.noFill(placementId));
                    return;
                }
                ready = true;
                listener.onAdLoadSucceeded(InMobiNative.this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getAdIconUrl() {
        return ready ? AdFill.IMAGE_URL : null;
    }

    /** The ad's main view, as wide as asked; a tap reports a click. Null before a load succeeds. */
    public View getPrimaryViewOfWidth(View convertView, ViewGroup parent, int width) {
        if (!ready) {
            return null;
        }
        View adView = AdFill.plainAdView(context, String.valueOf(placementId));
        adView.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(InMobiNative.this);
            }
        });
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdImpressed(InMobiNative.this);
            }
        });
        return adView;
    }

    public void destroy() {
        ready = false;
    }
}
