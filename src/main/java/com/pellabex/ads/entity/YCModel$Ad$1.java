package com.pellabex.ads.entity;

/**
 * Parser of Ad: reads one message from the input.
 */
class YCModel$Ad$1 extends com.google.protobuf.AbstractParser<YCModel$Ad> {
  public YCModel$Ad parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return new YCModel$Ad(input, extensionRegistry);
  }
}
