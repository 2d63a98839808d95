package com.pellabex.ads;

/**
 * What an InterstitialAd reports.
 */
public interface InterstitialAdListener {

    /** The ad has loaded; showAd() can show it now. */
    void onAdReady();

    /** The ad is on screen. */
    void onAdPresent();

    /** The ad was closed. */
    void onAdDismissed();

    /** No ad: the code is the server's error code or the HTTP status. */
    void onAdFailed(int errorCode);
}
