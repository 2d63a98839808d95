package com.pellabex.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.pellabex.ads.utils.AdHtmlBuilder;

/**
 * Interstitial: loadAd fetches the ad of the slot and loads its page; once it is ready, showAd
 * puts it in a dialog over the activity. Each loaded ad is shown once.
 */
public class InterstitialAd extends BaseAdView implements BaseAdListener {
    private final Activity activity;
    private final String adSlotId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity, String adSlotId) {
        super(activity);
        this.activity = activity;
        this.adSlotId = adSlotId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadBaseAd();
    }

    /** Shows the loaded ad in a dialog; without one it does nothing. */
    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(adWebView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdPresent();
        }
    }

    @Override
    public void loadBaseAd() {
        setBaseAdListener(this);
        initView(activity, adSlotId, 0);
    }

    /** Called once the ad's page has loaded. */
    @Override
    public void showBaseAd() {
        ready = true;
        if (listener != null) {
            listener.onAdReady();
        }
    }

    @Override
    public void BaseAdRequestSuccess() {
        if (yResponse.getAdsCount() == 0) {
            BaseAdRequestFailure(0);
            return;
        }
        initWebView();
        String html = AdHtmlBuilder.build(activity, yResponse.getAds(0).getHtmlSnippet().toStringUtf8());
        adWebView.loadData(html, "text/html; charset=UTF-8", null);
    }

    @Override
    public void BaseAdOnClick() {
    }

    @Override
    public void BaseAdPageFinish() {
    }

    @Override
    public void BaseAdRequestFailure(int errorCode) {
        if (listener != null) {
            listener.onAdFailed(errorCode);
        }
    }
}
