package com.pellabex.ads.entity;

/**
 * Parser of MobadsResponse: reads one message from the input.
 */
class YCModel$MobadsResponse$1 extends com.google.protobuf.AbstractParser<YCModel$MobadsResponse> {
  public YCModel$MobadsResponse parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return new YCModel$MobadsResponse(input, extensionRegistry);
  }
}
