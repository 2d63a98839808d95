/*
 * Inherits NetworkSplashListener unchanged: after dismissal or failure it opens TestActivity and
 * finishes.
 */
package com.pellabex.ads.test;

public class YoumiSplashListener extends NetworkSplashListener {

    public YoumiSplashListener(YoumiSplashActivity activity) {
        super(activity);
    }
}
