/*
 * Stand-in helper: the common body of the stand-ins for the Baidu, Youmi and Domob ad SDKs that the
 * pellabex SDK's AdLoader names (none is served by a registry; ads are a service that is not
 * rebuilt). A slot that AdFill fills gets one plain ad: a splash shown for five seconds, a banner
 * view, or an interstitial in a dialog; any other slot gets onAdFailed with code 5004.
 */
package com.standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

public class PlainNetworkAd {

    /** The error code of a slot without fill. */
    public static final int NO_FILL = 5004;

    private static final long SPLASH_MILLIS = 5000;

    /** The callbacks of the stand-ins' ads. */
    public interface Listener {
        void onAdReady();

        void onAdPresent();

        void onAdDismissed();

        void onAdFailed(int errorCode);
    }

    private final Activity activity;
    private final String slotId;
    private Listener listener;
    private boolean ready;

    protected PlainNetworkAd(Activity activity, String appId, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
    }

    /** Shows the splash ad in the container and dismisses it after five seconds. */
    public void showSplash(final ViewGroup container, final Listener listener) {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.isFilled(slotId)) {
                    listener.onAdFailed(NO_FILL);
                    return;
                }
                container.addView(AdFill.plainAdView(activity, slotId), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdPresent();
                AdFill.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                }, SPLASH_MILLIS);
            }
        });
    }

    /** The banner of the slot: the plain ad, or an empty view without fill. */
    public View createBanner() {
        return AdFill.isFilled(slotId) ? AdFill.plainAdView(activity, slotId) : new View(activity);
    }

    public void loadInterstitial(Listener listener) {
        this.listener = listener;
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.isFilled(slotId)) {
                    PlainNetworkAd.this.listener.onAdFailed(NO_FILL);
                    return;
                }
                ready = true;
                PlainNetworkAd.this.listener.onAdReady();
            }
        });
    }

    /** Shows the loaded interstitial once in a dialog; without one it does nothing. */
    public void showInterstitial() {
        if (!ready) {
            return;
        }
        ready = false;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(AdFill.plainAdView(activity, slotId));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdDismissed();
            }
        });
        dialog.show();
        listener.onAdPresent();
    }
}
