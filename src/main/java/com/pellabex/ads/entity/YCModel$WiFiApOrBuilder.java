/*
 * Accessors for an access point's MAC (as text or bytes), signal strength, raw name bytes and
 * connected flag, each paired with a has-check.
 */
package com.pellabex.ads.entity;

/**
 * Read view shared by WiFiAp and its builder.
 */
public interface YCModel$WiFiApOrBuilder extends com.google.protobuf.MessageOrBuilder {

  boolean hasApMac();

  java.lang.String getApMac();

  com.google.protobuf.ByteString getApMacBytes();

  boolean hasRssi();

  int getRssi();

  boolean hasApName();

  com.google.protobuf.ByteString getApName();

  boolean hasIsConnected();

  boolean getIsConnected();
}
