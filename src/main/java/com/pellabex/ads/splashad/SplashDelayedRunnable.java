package com.pellabex.ads.splashad;

/**
 * Gives up on an ad that is still loading, reporting it as a failure.
 */
class SplashDelayedRunnable implements Runnable {
    private final SplashAd splashAd;

    SplashDelayedRunnable(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void run() {
        if (splashAd.loading) {
            new SplashFailureRunnable(splashAd).run();
        }
    }
}
