/*
 * Four ad layouts with codes 1 to 4, read through value().
 */
package com.obmevia.zmtfeeds.api;

/**
 * 广告样式
 */
public enum ZNFAdStyle {
    ZNFAdStyle_1Big_2_1(1),
    ZNFAdStyle_1Big_3_2(2),
    ZNFAdStyle_3Small_3_2(3),
    ZNFAdStyle_1Small_3_2(4);

    private final int value;

    ZNFAdStyle(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
