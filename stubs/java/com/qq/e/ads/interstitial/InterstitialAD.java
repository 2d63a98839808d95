/*
 * Stand-in for the GDT ad SDK's InterstitialAD (not served by any registry; ads are a service that
 * is not rebuilt): a slot that AdFill fills receives one plain ad, which show() puts in a dialog;
 * any other slot gets onNoAD.
 */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.qq.e.comm.util.AdError;
import com.standin.ads.AdFill;

public class InterstitialAD {

    private final Activity activity;
    private final String posId;
    private InterstitialADListener listener;
    private boolean received;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.isFilled(posId)) {
                    listener.onNoAD(AdError.noFill(posId));
                    return;
                }
                received = true;
                listener.onADReceive();
            }
        });
    }

    /** Shows the received ad once; without one it does nothing. */
    public void show() {
        if (!received) {
            return;
        }
        received = false;
        Dialog dialog = new Dialog(activity);
        View adView = AdFill.plainAdView(activity, posId);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        dialog.setContentView(adView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onADClosed();
            }
        });
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }
}
