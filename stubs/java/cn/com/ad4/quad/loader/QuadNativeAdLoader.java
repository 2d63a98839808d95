/*
 * Stand-in for the ad4 (Quad) ad SDK's native loader (not served by any registry; ads are a service
 * that is not rebuilt): a slot that AdFill fills loads one plain ad, any other fails.
 */
package cn.com.ad4.quad.loader;

import cn.com.ad4.quad.base.QuadNativeAd;
import cn.com.ad4.quad.listener.QuadNativeAdLoadListener;

import com.standin.ads.AdFill;

public class QuadNativeAdLoader {

    private final String posId;
    private final QuadNativeAdLoadListener listener;

    public QuadNativeAdLoader(String posId, QuadNativeAdLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAds() {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (AdFill.isFilled(posId)) {
                    listener.onAdLoadSuccess(new QuadNativeAd(posId));
                } else {
                    listener.onAdLoadFailed(204, "no ad for position " + posId);
                }
            }
        });
    }
}
