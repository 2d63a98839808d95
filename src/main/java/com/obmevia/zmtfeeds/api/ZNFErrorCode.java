/*
 * A single SDK error kind with code 0.
 */
package com.obmevia.zmtfeeds.api;

/**
 * SDK 错误码
 */
public enum ZNFErrorCode {
    ZNFSDKError(0);

    private final int value;

    ZNFErrorCode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
