/*
 * Inherits NetworkSplashListener unchanged: after dismissal or failure it opens TestActivity and
 * finishes.
 */
package com.pellabex.ads.test;

public class GdtSplashListener extends NetworkSplashListener {

    public GdtSplashListener(GdtSplashActivity activity) {
        super(activity);
    }
}
