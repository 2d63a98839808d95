/* Stand-in for the ak (360) ad SDK's load listener (not served by any registry). */
package com.ak.android.engine.nav;

import java.util.ArrayList;

public interface NativeAdLoaderListener {

    void onAdLoadSuccess(ArrayList<NativeAd> ads);

    void onAdLoadFailed(int errorCode, String msg);
}
