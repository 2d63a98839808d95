package com.pellabex.ads.entity;

/**
 * Parser of App: reads one message from the input.
 */
class YCModel$App$1 extends com.google.protobuf.AbstractParser<YCModel$App> {
  public YCModel$App parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return new YCModel$App(input, extensionRegistry);
  }
}
