/*
 * Drives one interstitial slot of one network through the loading, ready and showWhenReady flags.
 * loadAd starts a fetch, and the network's callback reports ready or failed. showAd displays a
 * ready ad, or requests one and shows it when it arrives. GDT uses its own InterstitialAD, the
 * other codes go through AdLoader.network, and an unknown code fails at once.
 */
package com.pellabex.ads.thirdparty;

import android.app.Activity;

import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.standin.ads.PlainNetworkAd;

/**
 * A third-party interstitial: loadAd fetches it, showAd shows it once it is ready (an ad that is not
 * loaded yet is loaded first and shown when ready).
 */
public class AdController {
    private final Activity activity;
    private final String appId;
    private final String slotId;
    private final int net;
    /**
     * Starts with the interface's empty defaults, so events that come before setAdEventListener
     * are dropped.
     */
    private AdEventListener listener = new AdEventListener() {
    };
    private InterstitialAD gdtAd;
    private PlainNetworkAd networkAd;
    private boolean loading;
    private boolean ready;
    private boolean showWhenReady;

    AdController(Activity activity, String appId, String slotId, int net) {
        this.activity = activity;
        this.appId = appId;
        this.slotId = slotId;
        this.net = net;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // A call while a fetch is pending or a loaded ad is still unshown does nothing, so one
        // request at most is in flight.
        if (loading || ready) {
            return;
        }
        loading = true;
        if (net == AdLoader.GDT) {
            gdtAd = new InterstitialAD(activity, appId, slotId);
            gdtAd.setADListener(new InterstitialADListener() {
                @Override
                public void onADReceive() {
                    onReady();
                }

                @Override
                public void onNoAD(AdError adError) {
                    onFailed(adError.getErrorCode());
                }

                @Override
                public void onADOpened() {
                    listener.onAdPresent();
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onADClicked() {
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADClosed() {
                    listener.onAdDismissed();
                }
            });
            gdtAd.loadAD();
            return;
        }
        // For an unknown code this is null, so onFailed(1009) reaches the listener before loadAd
        // returns.
        networkAd = AdLoader.network(activity, appId, slotId, net);
        if (networkAd == null) {
            onFailed(AdLoader.UNKNOWN_NETWORK);
            return;
        }
        networkAd.loadInterstitial(new PlainNetworkAd.Listener() {
            @Override
            public void onAdReady() {
                onReady();
            }

            @Override
            public void onAdPresent() {
                listener.onAdPresent();
            }

            @Override
            public void onAdDismissed() {
                listener.onAdDismissed();
            }

            @Override
            public void onAdFailed(int errorCode) {
                onFailed(errorCode);
            }
        });
    }

    public void showAd() {
        // If no ad is ready, the show is remembered and a load is started. If a load is already
        // running, loadAd returns and that load's onReady shows the ad.
        if (!ready) {
            showWhenReady = true;
            loadAd();
            return;
        }
        // Cleared before showing, so each loaded ad is shown once and the next showAd starts a
        // fresh load.
        ready = false;
        if (gdtAd != null) {
            gdtAd.show();
        } else {
            networkAd.showInterstitial();
        }
    }

    /**
     * Example: showAd before any load sets showWhenReady and loads. When the ad arrives, this sets
     * ready, sends onAdReady, clears the flag and calls showAd, which clears ready and shows the
     * ad.
     */
    private void onReady() {
        loading = false;
        ready = true;
        listener.onAdReady();
        if (showWhenReady) {
            showWhenReady = false;
            showAd();
        }
    }

    /**
     * Drops any pending show and leaves ready false, so the next loadAd or showAd starts over.
     */
    private void onFailed(int errorCode) {
        loading = false;
        showWhenReady = false;
        listener.onAdFailed(errorCode);
    }
}
