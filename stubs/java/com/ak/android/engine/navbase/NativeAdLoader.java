/*
 * Stand-in for the ak (360) ad SDK's native loader (not served by any registry; ads are a service
 * that is not rebuilt): a slot that AdFill fills loads one plain ad, any other fails.
 */
package com.ak.android.engine.navbase;

import com.ak.android.engine.nav.NativeAd;
import com.ak.android.engine.nav.NativeAdLoaderListener;
import com.standin.ads.AdFill;

import java.util.ArrayList;

public class NativeAdLoader {

    private final String posId;
    private final NativeAdLoaderListener listener;

    public NativeAdLoader(String posId, NativeAdLoaderListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAds() {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (AdFill.isFilled(posId)) {
                    ArrayList<NativeAd> ads = new ArrayList<NativeAd>();
                    ads.add(new NativeAd(posId));
                    listener.onAdLoadSuccess(ads);
                } else {
                    listener.onAdLoadFailed(204, "no ad for position " + posId);
                }
            }
        });
    }
}
