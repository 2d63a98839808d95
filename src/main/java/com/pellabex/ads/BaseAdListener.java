package com.pellabex.ads;

/**
 * What a BaseAdView reports while it loads and shows an ad.
 */
public interface BaseAdListener {

    /** The ad server answered with an ad; BaseAdView.yResponse holds it. */
    void BaseAdRequestSuccess();

    /** The ad was clicked. */
    void BaseAdOnClick();

    /** The ad's page has finished loading in adWebView. */
    void BaseAdPageFinish();

    /**
     * No ad: the server's error code, or the HTTP status (0 when there was no answer).
     */
    void BaseAdRequestFailure(int errorCode);
}
