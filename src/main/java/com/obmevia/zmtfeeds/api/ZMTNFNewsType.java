/*
 * Feed entry kinds with codes 1 to 4, read through value(); the adapter matches the same numbers.
 */
package com.obmevia.zmtfeeds.api;

/**
 * 信息流数据类型
 */
public enum ZMTNFNewsType {
    ZMTNFNewsType_News(1),
    ZMTNFNewsType_Image(2),
    ZMTNFNewsType_Video(3),
    ZMTNFNewsType_Ad(4);

    private final int value;

    ZMTNFNewsType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
