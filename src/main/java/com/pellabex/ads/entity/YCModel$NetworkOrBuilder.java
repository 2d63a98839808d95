/*
 * Read accessors for a Network message: typed getters for connection type, operator type, cellular
 * id and the WiFi access point list. The has methods report presence only for the three singular
 * fields, while the repeated list is read through its count and index instead.
 */
package com.pellabex.ads.entity;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public abstract interface YCModel$NetworkOrBuilder
  extends MessageOrBuilder
{
  /**
   * Returns the id as text; getCellularIdBytes returns the same value as UTF-8 bytes.
   */
  public abstract String getCellularId();
  
  public abstract ByteString getCellularIdBytes();
  
  public abstract YCModel$Network$ConnectionType getConnectionType();
  
  public abstract YCModel$Network$OperatorType getOperatorType();
  
  public abstract YCModel$WiFiAp getWifiAps(int index);
  
  public abstract int getWifiApsCount();
  
  public abstract List<YCModel$WiFiAp> getWifiApsList();
  
  public abstract YCModel$WiFiApOrBuilder getWifiApsOrBuilder(int index);
  
  public abstract List<? extends YCModel$WiFiApOrBuilder> getWifiApsOrBuilderList();
  
  public abstract boolean hasCellularId();
  
  public abstract boolean hasConnectionType();
  
  public abstract boolean hasOperatorType();
}
