/*
 * Interstitial ad backed by the com.qq.e SDK InterstitialAD instead of the base dialog. init
 * creates the SDK object, registers a listener that keeps isReady in step with its callbacks, and
 * starts a load; show and load delegate to the SDK. Closing an ad builds a fresh SDK object and
 * starts a new load through init, then forwards the dismissal to the registered listener.
 */
package com.lorvinex.ad;

import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.lorvinex.ttkvod.BaseActivity;

/**
 * 腾讯插屏
 */
public class GdtInsterAd extends BaseInsterAd {
    InterstitialAD interstitialAD;
    InsterAdLoadFaildListener mInsterAdLoadFaildListener;

    public GdtInsterAd(BaseActivity mContext, String APP_ID, String POSITION_ID) {
        super(mContext, APP_ID, POSITION_ID);
    }


    @Override
    public void init() {
        // Runs from the base constructor, where APP_ID and POSITION_ID are already set; each call
        // replaces the SDK object and its listener.
        interstitialAD = new InterstitialAD(baseActivity, APP_ID, POSITION_ID);
        interstitialAD.setADListener(new InterstitialADListener() {
            @Override
            public void onADReceive() {
                baseActivity.debugError(POSITION_ID + " = onADReceive");
                // isReady becomes true here and turns false again on the no-ad, opened and closed
                // callbacks.
                isReady = true;
            }

            @Override
            public void onNoAD(AdError adError) {
                isReady = false;
                baseActivity.debugError(POSITION_ID + " = onNoAD");
            }

            @Override
            public void onADOpened() {
                isReady = false;
                baseActivity.debugError(POSITION_ID + " = onADOpened");
            }

            @Override
            public void onADExposure() {
                baseActivity.debugError(POSITION_ID + " = onADExposure");
            }

            @Override
            public void onADClicked() {
                baseActivity.debugError(POSITION_ID + " = onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                baseActivity.debugError(POSITION_ID + " = onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                isReady = false;
                // Because init replaces the SDK object here, isReady becomes true again only after
                // the new object's onADReceive.
                init();
                onDismiss();
                baseActivity.debugError(POSITION_ID + " = onADClosed");
            }
        });
        load();
    }


    @Override
    public boolean isReady() {
        baseActivity.debugError(POSITION_ID + " = isReady = " + isReady);
        return isReady;
    }


    @Override
    public void load() {
        baseActivity.debugError(POSITION_ID + " = loadAD = " + isReady);
        interstitialAD.loadAD();
    }

    @Override
    public void setInsterAdLoadFaildListener(InsterAdLoadFaildListener mInsterAdLoadFaildListener) {
        this.mInsterAdLoadFaildListener = mInsterAdLoadFaildListener;
    }

    @Override
    public void onDismiss() {
        if (mInsterAdLoadFaildListener != null) {
            mInsterAdLoadFaildListener.onDismiss();
        }
    }

    @Override
    public void show() {
        if (interstitialAD != null) {
            interstitialAD.show();
        }
    }
}
