package com.pellabex.ads.entity;

/**
 * Parser of Network: reads one message from the input.
 */
class YCModel$Network$1 extends com.google.protobuf.AbstractParser<YCModel$Network> {
  public YCModel$Network parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return new YCModel$Network(input, extensionRegistry);
  }
}
