/*
 * Read-only accessors for a protocol buffer request message, usable on a built message or a
 * builder alike. Each singular field has a has* check, which tells an explicitly set field from
 * one that only holds its default, and a get*. Message-typed fields add an *OrBuilder getter, and
 * text fields add a *Bytes getter that returns the raw UTF-8 form.
 */
package com.pellabex.ads.entity;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface YCModel$MobadsRequestOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasApp();
  
  public abstract YCModel$App getApp();
  
  public abstract YCModel$AppOrBuilder getAppOrBuilder();
  
  public abstract boolean hasDevice();
  
  public abstract YCModel$Device getDevice();
  
  public abstract YCModel$DeviceOrBuilder getDeviceOrBuilder();
  
  public abstract boolean hasGps();
  
  public abstract YCModel$Gps getGps();
  
  public abstract YCModel$GpsOrBuilder getGpsOrBuilder();
  
  public abstract boolean hasNetwork();
  
  public abstract YCModel$Network getNetwork();
  
  public abstract YCModel$NetworkOrBuilder getNetworkOrBuilder();
  
  /**
   * Repeated integer field, read as a whole list, as a size, or by zero-based position, so valid
   * positions run from 0 to getNoAdDefaultIdsCount() - 1.
   */
  public abstract List getNoAdDefaultIdsList();
  
  public abstract int getNoAdDefaultIdsCount();
  
  public abstract int getNoAdDefaultIds(int paramInt);
  
  public abstract boolean hasSdkVersion();
  
  public abstract YCModel$Version getSdkVersion();
  
  public abstract YCModel$VersionOrBuilder getSdkVersionOrBuilder();
  
  public abstract boolean hasAdspacekey();
  
  public abstract String getAdspacekey();
  
  public abstract ByteString getAdspacekeyBytes();
  
  public abstract int getNoDefaultAds();
  
  public abstract boolean hasNoDefaultAds();
  
  public abstract boolean hasUserDemographic();
  
  public abstract YCModel$UserDemographic getUserDemographic();
  
  public abstract YCModel$UserDemographicOrBuilder getUserDemographicOrBuilder();
  
  public abstract boolean hasClientIp();
  
  public abstract String getClientIp();
  
  public abstract ByteString getClientIpBytes();
  
  public abstract boolean hasFeedsSdkRender();
  
  public abstract int getFeedsSdkRender();
  
  public abstract boolean hasDbName();
  
  public abstract String getDbName();
  
  public abstract ByteString getDbNameBytes();
}
