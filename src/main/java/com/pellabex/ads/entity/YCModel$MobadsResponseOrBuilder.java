/*
 * Read-only accessors of the ad response message, for reading either a parsed response or one
 * being built. For each scalar field, has* reports whether the field was set, since get* returns 0
 * or an empty string when it was not.
 */
package com.pellabex.ads.entity;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface YCModel$MobadsResponseOrBuilder extends MessageOrBuilder
{
  public abstract boolean hasErrorCode();
  
  public abstract long getErrorCode();
  
  /**
   * The repeated ads field is exposed as whole lists and element by element; the response class
   * returns one and the same list from both list getters.
   */
  public abstract List getAdsList();
  
  public abstract YCModel$Ad getAds(int paramInt);
  
  public abstract int getAdsCount();
  
  public abstract List getAdsOrBuilderList();
  
  public abstract YCModel$AdOrBuilder getAdsOrBuilder(int paramInt);
  
  public abstract boolean hasExpirationTime();
  
  public abstract long getExpirationTime();
  
  public abstract boolean hasImpressionTime();
  
  public abstract int getImpressionTime();
  
  public abstract boolean hasWidth();
  
  public abstract int getWidth();
  
  public abstract boolean hasHeight();
  
  public abstract int getHeight();
  
  public abstract boolean hasAdtype();
  
  public abstract int getAdtype();
  
  public abstract boolean hasFeedsAdtype();
  
  public abstract int getFeedsAdtype();
  
  public abstract boolean hasDefaultCodeId();
  
  public abstract int getDefaultCodeId();
  
  public abstract boolean hasDefaultCode();
  
  public abstract String getDefaultCode();
  
  public abstract ByteString getDefaultCodeBytes();
  
  public abstract boolean hasIsThirdAd();
  
  public abstract int getIsThirdAd();
}
