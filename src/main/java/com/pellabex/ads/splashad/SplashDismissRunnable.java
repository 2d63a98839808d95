package com.pellabex.ads.splashad;

/**
 * Ends the splash once its impression time is over: starts the launch intent, closes the
 * activity and tells the listener.
 */
class SplashDismissRunnable implements Runnable {
    private final SplashAd splashAd;

    SplashDismissRunnable(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void run() {
        if (SplashAd.launchIntent != null) {
            splashAd.activity.startActivity(SplashAd.launchIntent);
            splashAd.activity.finish();
        }
        if (splashAd.listener != null) {
            splashAd.listener.onSplashDismiss();
        }
    }
}
