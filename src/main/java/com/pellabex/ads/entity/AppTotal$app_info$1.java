package com.pellabex.ads.entity;

/**
 * Parser of app_info: reads one message from the input.
 */
class AppTotal$app_info$1 extends com.google.protobuf.AbstractParser<AppTotal$app_info> {
  public AppTotal$app_info parsePartialFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return new AppTotal$app_info(input, extensionRegistry);
  }
}
