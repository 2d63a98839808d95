/*
 * Inherits NetworkSplashListener unchanged: after dismissal or failure it opens TestActivity and
 * finishes.
 */
package com.pellabex.ads.test;

public class DomobSplashListener extends NetworkSplashListener {

    public DomobSplashListener(DomobSplashActivity activity) {
        super(activity);
    }
}
