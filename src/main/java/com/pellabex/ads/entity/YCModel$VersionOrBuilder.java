package com.pellabex.ads.entity;

/**
 * Read view shared by Version and its builder.
 */
public interface YCModel$VersionOrBuilder extends com.google.protobuf.MessageOrBuilder {

  boolean hasMajor();

  int getMajor();

  boolean hasMinor();

  int getMinor();

  boolean hasMicro();

  int getMicro();
}
