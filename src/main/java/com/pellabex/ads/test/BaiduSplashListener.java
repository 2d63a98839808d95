/*
 * Inherits NetworkSplashListener unchanged: after dismissal or failure it opens TestActivity and
 * finishes.
 */
package com.pellabex.ads.test;

public class BaiduSplashListener extends NetworkSplashListener {

    public BaiduSplashListener(BaiduSplashActivity activity) {
        super(activity);
    }
}
