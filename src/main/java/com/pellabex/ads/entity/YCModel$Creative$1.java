package com.pellabex.ads.entity;

/**
 * Parser of Creative: reads one message from the input.
 */
class YCModel$Creative$1 extends com.google.protobuf.AbstractParser<YCModel$Creative> {
  public YCModel$Creative parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return new YCModel$Creative(input, extensionRegistry);
  }
}
