package com.pellabex.ads.thirdparty;

/**
 * Events of a third-party ad. Every method has an empty default, so a listener takes only the
 * events it wants.
 */
public interface AdEventListener {

    default void onAdReady() {
    }

    default void onAdPresent() {
    }

    default void onAdDismissed() {
    }

    default void onAdFailed(int errorCode) {
    }
}
