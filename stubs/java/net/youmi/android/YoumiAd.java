/*
 * Stand-in for the Youmi ad SDK (not served by any registry; ads are a service that is not
 * rebuilt), as the pellabex SDK's AdLoader uses it: splash, banner and interstitial of one slot,
 * with the plain ads of PlainNetworkAd.
 */
package net.youmi.android;

import android.app.Activity;

import com.standin.ads.PlainNetworkAd;

public class YoumiAd extends PlainNetworkAd {

    public YoumiAd(Activity activity, String appId, String slotId) {
        super(activity, appId, slotId);
    }
}
