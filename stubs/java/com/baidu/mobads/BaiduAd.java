/*
 * Stand-in for the Baidu ad SDK (not served by any registry; ads are a service that is not
 * rebuilt), as the pellabex SDK's AdLoader uses it: splash, banner and interstitial of one slot,
 * with the plain ads of PlainNetworkAd.
 */
package com.baidu.mobads;

import android.app.Activity;

import com.standin.ads.PlainNetworkAd;

public class BaiduAd extends PlainNetworkAd {

    public BaiduAd(Activity activity, String appId, String slotId) {
        super(activity, appId, slotId);
    }
}
