package com.pellabex.ads.thirdparty;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pellabex.ads.splashad.SplashAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.standin.ads.PlainNetworkAd;

import cn.domob.android.ads.DomobAd;
import com.baidu.mobads.BaiduAd;
import net.youmi.android.YoumiAd;

/**
 * Loads ads of third-party networks. Network codes: 1 Baidu, 2 GDT, 3 Youmi, 4 Domob.
 */
public final class AdLoader {
    public static final int BAIDU = 1;
    public static final int GDT = 2;
    public static final int YOUMI = 3;
    public static final int DOMOB = 4;
    /** Failure code for a network code that is none of the above. */
    public static final int UNKNOWN_NETWORK = 1009;

    private AdLoader() {
    }

    /** Shows the network's splash ad in the container, reporting to the splash listener. */
    public static void load(Activity activity, ViewGroup container, String appId, String slotId, int net,
                            final SplashAdListener listener) {
        if (net == GDT) {
            new SplashAD(activity, container, appId, slotId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    listener.onSplashDismiss();
                }

                @Override
                public void onNoAD(AdError error) {
                    listener.onSplashLoadFailed(error.getErrorCode());
                }

                @Override
                public void onADPresent() {
                    listener.onSplashPresent();
                }

                @Override
                public void onADClicked() {
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                }

                @Override
                public void onADExposure() {
                }
            });
            return;
        }
        PlainNetworkAd ad = network(activity, appId, slotId, net);
        if (ad == null) {
            listener.onSplashLoadFailed(UNKNOWN_NETWORK);
            return;
        }
        ad.showSplash(container, new PlainNetworkAd.Listener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdPresent() {
                listener.onSplashPresent();
            }

            @Override
            public void onAdDismissed() {
                listener.onSplashDismiss();
            }

            @Override
            public void onAdFailed(int errorCode) {
                listener.onSplashLoadFailed(errorCode);
            }
        });
    }

    /** The network's interstitial, not loaded yet. */
    public static AdController load(Activity activity, String appId, String slotId, int net) {
        return new AdController(activity, appId, slotId, net);
    }

    /** The network's banner view: an empty view when the network has no banner for the slot. */
    public static View load(Activity activity, String appId, String slotId, AdEventListener listener, int net) {
        PlainNetworkAd ad = network(activity, appId, slotId, net);
        if (ad == null) {
            listener.onAdFailed(UNKNOWN_NETWORK);
            return new View(activity);
        }
        return ad.createBanner();
    }

    /** The Baidu, Youmi or Domob ad of the slot; null for another network code. */
    static PlainNetworkAd network(Activity activity, String appId, String slotId, int net) {
        switch (net) {
            case BAIDU:
                return new BaiduAd(activity, appId, slotId);
            case YOUMI:
                return new YoumiAd(activity, appId, slotId);
            case DOMOB:
                return new DomobAd(activity, appId, slotId);
            default:
                return null;
        }
    }
}
