/*
 * Stand-in for the Domob ad SDK (not served by any registry; ads are a service that is not
 * rebuilt), as the pellabex SDK's AdLoader uses it: splash, banner and interstitial of one slot,
 * with the plain ads of PlainNetworkAd.
 */
package cn.domob.android.ads;

import android.app.Activity;

import com.standin.ads.PlainNetworkAd;

public class DomobAd extends PlainNetworkAd {

    public DomobAd(Activity activity, String appId, String slotId) {
        super(activity, appId, slotId);
    }
}
