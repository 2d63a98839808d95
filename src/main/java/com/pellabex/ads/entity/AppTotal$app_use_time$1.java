package com.pellabex.ads.entity;

/**
 * Parser of app_use_time: reads one message from the input.
 */
class AppTotal$app_use_time$1 extends com.google.protobuf.AbstractParser<AppTotal$app_use_time> {
  public AppTotal$app_use_time parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return new AppTotal$app_use_time(input, extensionRegistry);
  }
}
