package com.pellabex.ads.entity;

import com.google.protobuf.Internal;

class YCModel$Device$DeviceType$1 implements
        Internal.EnumLiteMap {
    /**
     * Lookup used to turn a wire number into a DeviceType.
     */
    public YCModel$Device$DeviceType findValueByNumber(int i) {
        return YCModel$Device$DeviceType.valueOf(i);
    }
}
