package com.obmevia.zmtappadsdk.common2;

public enum ZmtAdSize {
    InterstitialForVideoBeforePlay(0),
    InterstitialForVideoPausePlay(1);

    /**
     * Returns the constant's fixed code: 0 for the pre-roll ad, 1 for the pause ad.
     */
    public final int getValue() {
        return this.zmtAdSize;
    }
    private int zmtAdSize = 0;
    ZmtAdSize(int value) {
        this.zmtAdSize = value;
    }
}
