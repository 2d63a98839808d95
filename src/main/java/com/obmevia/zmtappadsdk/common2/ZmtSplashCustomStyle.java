/*
 * Two splash style options with int codes 0 and 1 in declaration order, read through getValue.
 */
package com.obmevia.zmtappadsdk.common2;

public enum ZmtSplashCustomStyle {
    style_close_countdown(0),
    style_none(1);

    public final int getValue() {
        return this.zmtSplashCustomStyle;
    }
    private int zmtSplashCustomStyle = 0;
    ZmtSplashCustomStyle(int value) {
        this.zmtSplashCustomStyle = value;
    }
}
