/* Stand-in for the ak (360) ad SDK's entry point (not served by any registry): gives a native loader for a slot. */
package com.ak.android.shell;

import android.app.Activity;

import com.ak.android.engine.nav.NativeAdLoaderListener;
import com.ak.android.engine.navbase.NativeAdLoader;

public final class AKAD {

    private AKAD() {
    }

    public static NativeAdLoader getNativeAdLoader(Activity activity, String posId, NativeAdLoaderListener listener) {
        return new NativeAdLoader(posId, listener);
    }
}
