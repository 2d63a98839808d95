package com.pellabex.ads.entity;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by the message and its builder, so code can accept either one.
 */
public interface YCModel$SizeOrBuilder
        extends MessageOrBuilder {
    // optional uint32 width = 1;

    /**
     * <code>optional uint32 width = 1;</code>
     */
    boolean hasWidth();

    /**
     * <code>optional uint32 width = 1;</code>
     */
    int getWidth();

    // optional uint32 height = 2;

    /**
     * <code>optional uint32 height = 2;</code>
     */
    boolean hasHeight();

    /**
     * <code>optional uint32 height = 2;</code>
     */
    int getHeight();
}
