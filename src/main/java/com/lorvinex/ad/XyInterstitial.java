/*
 * Receives the ttkvod library's interstitial ad events and ignores them: each callback has an
 * empty body, and each method that must return something returns null or false for any ad
 * platform. The only state kept is the Activity given to the constructor.
 */
package com.lorvinex.ad;

import android.app.Activity;
import android.view.View;

import com.briterex.ttkvod.adp.TtkvodCustomEventPlatformEnum;
import com.briterex.ttkvod.adp.TtkvodInterstitialCustomEventPlatformAdapter;
import com.briterex.ttkvod.itl.TtkvodInterstitialListener;

public class XyInterstitial implements TtkvodInterstitialListener {

    Activity activity;

    public XyInterstitial(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onInterstitialClickAd(String adPlatform) {

    }

    @Override
    public void onInterstitialRealClickAd(String adPlatform) {

    }


    @Override
    public View onInterstitialGetView() {
        return null;
    }

    /**
     * Answers false for every tap on the close button.
     */
    @Override
    public boolean onInterstitialClickCloseButton() {
        return false;
    }


    @Override
    public void onInterstitialCloseAd(boolean paramBoolean) {

    }

    /**
     * Returns null for any platform value, so this listener supplies no adapter class.
     */
    @Override
    public Class<? extends TtkvodInterstitialCustomEventPlatformAdapter> getCustomEvemtPlatformAdapterClass(TtkvodCustomEventPlatformEnum paramClass) {
        return null;
    }


    @Override
    public void onShowInterstitialScreen(String adPlatform) {

    }

    @Override
    public boolean onInterstitialStaleDated(String adPlatform) {
        return false;
    }

    @Override
    public void onVideoReward(String adPlatform, double amount) {

    }

    @Override
    public void onInitFinish() {

    }
}
