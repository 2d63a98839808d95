/* Stand-in for the ad4 (Quad) ad SDK's load listener (not served by any registry). */
package cn.com.ad4.quad.listener;

import cn.com.ad4.quad.base.QuadNativeAd;

public interface QuadNativeAdLoadListener {

    void onAdLoadSuccess(QuadNativeAd ad);

    void onAdLoadFailed(int errorCode, String msg);
}
