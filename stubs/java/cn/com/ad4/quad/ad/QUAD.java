/* Stand-in for the ad4 (Quad) ad SDK's entry point (not served by any registry): gives a native loader for a slot. */
package cn.com.ad4.quad.ad;

import android.app.Activity;

import cn.com.ad4.quad.listener.QuadNativeAdLoadListener;
import cn.com.ad4.quad.loader.QuadNativeAdLoader;

public final class QUAD {

    private QUAD() {
    }

    public static QuadNativeAdLoader getNativeAdLoader(Activity activity, String posId, QuadNativeAdLoadListener listener) {
        return new QuadNativeAdLoader(posId, listener);
    }
}
