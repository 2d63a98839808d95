package com.pellabex.ads.entity;

/**
 * Read view shared by Gps and its builder.
 */
public interface YCModel$GpsOrBuilder extends com.google.protobuf.MessageOrBuilder {

  boolean hasCoordinateType();

  YCModel$Gps$CoordinateType getCoordinateType();

  boolean hasLongitude();

  double getLongitude();

  boolean hasLatitude();

  double getLatitude();

  boolean hasTimestamp();

  int getTimestamp();
}
