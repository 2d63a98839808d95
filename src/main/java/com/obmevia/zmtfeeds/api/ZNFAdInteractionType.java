/*
 * Two ad interaction kinds with codes 1 and 2, read through value().
 */
package com.obmevia.zmtfeeds.api;

/**
 * 广告交互类型：打开落地页或下载应用
 */
public enum ZNFAdInteractionType {
    ZNFAdShowWebInteraction(1),
    ZNFAdShowInteraction(2);

    private final int value;

    ZNFAdInteractionType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
