/*
 * Declares the read side of a device message, shared by the message and its builder. Each field
 * pairs a has-method, which tells whether it was set, with a getter for its value.
 */
package com.pellabex.ads.entity;

/**
 * Read view shared by Device and its builder.
 */
public interface YCModel$DeviceOrBuilder extends com.google.protobuf.MessageOrBuilder {

  boolean hasDeviceType();

  YCModel$Device$DeviceType getDeviceType();

  boolean hasOsType();

  YCModel$Device$OsType getOsType();

  boolean hasOsVersion();

  YCModel$Version getOsVersion();

  boolean hasVendor();

  com.google.protobuf.ByteString getVendor();

  boolean hasModel();

  com.google.protobuf.ByteString getModel();

  boolean hasUdid();

  YCModel$UdId getUdid();

  boolean hasScreenSize();

  YCModel$Size getScreenSize();
}
