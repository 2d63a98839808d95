/*
 * Stand-in for the GDT ad SDK's NativeAD (not served by any registry; ads are a service that is not
 * rebuilt): a load gives the asked number of plain ads for a slot that AdFill fills, onNoAD for any
 * other.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.standin.ads.AdFill;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {

    public interface NativeAdListener {

        void onADLoaded(List<NativeADDataRef> list);

        void onNoAD(AdError adError);

        void onADStatusChanged(NativeADDataRef nativeADDataRef);

        void onADError(NativeADDataRef nativeADDataRef, AdError adError);
    }

    private final String posId;
    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.isFilled(posId)) {
                    listener.onNoAD(AdError.noFill(posId));
                    return;
                }
                List<NativeADDataRef> list = new ArrayList<NativeADDataRef>();
                for (int i = 0; i < count; i++) {
                    list.add(new NativeADDataRef(posId));
                }
                listener.onADLoaded(list);
            }
        });
    }
}
