/*
 * Stand-in for the GDT ad SDK's template ads (not served by any registry; ads are a service that is
 * not rebuilt): a load gives the asked number of ad views for a slot that AdFill fills, onNoAD for
 * any other.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.standin.ads.AdFill;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {

    public interface NativeExpressADListener {

        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onADOpenOverlay(NativeExpressADView adView);

        void onADCloseOverlay(NativeExpressADView adView);
    }

    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;
    private VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize adSize, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD(final int count) {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.isFilled(posId)) {
                    listener.onNoAD(AdError.noFill(posId));
                    return;
                }
                List<NativeExpressADView> list = new ArrayList<NativeExpressADView>();
                for (int i = 0; i < count; i++) {
                    list.add(new NativeExpressADView(context, posId, listener));
                }
                listener.onADLoaded(list);
            }
        });
    }
}
