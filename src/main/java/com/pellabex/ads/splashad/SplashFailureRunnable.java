package com.pellabex.ads.splashad;

/**
 * Reports a failed load with the kept error code, starting the launch intent first, as showBaseAd
 * does for a wrong ad type. Without a listener nothing happens.
 */
class SplashFailureRunnable implements Runnable {
    private final SplashAd splashAd;

    SplashFailureRunnable(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void run() {
        if (splashAd.listener == null) {
            return;
        }
        if (SplashAd.launchIntent != null) {
            splashAd.activity.startActivity(SplashAd.launchIntent);
            splashAd.activity.finish();
        }
        splashAd.listener.onSplashLoadFailed(splashAd.errorCode);
    }
}
