/*
 * Stand-in for the bytedance ad SDK's ad loader (not served by any registry; ads are a service that
 * is not rebuilt): a slot that AdFill fills loads one plain feed ad, any other fails.
 */
package com.bytedance.sdk.openadsdk;

import com.standin.ads.AdFill;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    public interface FeedAdListener {

        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    TTAdNative() {
    }

    public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.isFilled(adSlot.codeId)) {
                    listener.onError(20001, "no ad for code " + adSlot.codeId);
                    return;
                }
                List<TTFeedAd> ads = new ArrayList<TTFeedAd>();
                ads.add(new TTFeedAd(adSlot.codeId));
                listener.onFeedAdLoad(ads);
            }
        });
    }
}
