/*
 * Maps each network connection kind to the number it carries on the wire and to its protobuf
 * descriptor. Each constant stores two numbers: its declaration position, which indexes the
 * descriptor's value list and VALUES, and its wire value, which getNumber returns. The wire values
 * are not contiguous, so lookup by number goes through a switch instead of an array.
 */
package com.pellabex.ads.entity;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum YCModel$Network$ConnectionType
  implements ProtocolMessageEnum
{
  /**
   * The first argument is the position and the second the wire number. WIFI is at position 6 with
   * wire value 100, so numbers 6 to 99 match no constant.
   */
  CONNCTION_UNKNOWN(0, 0),  CELL_UNKNOWN(1, 1),  CELL_2G(2, 2),  CELL_3G(3, 3),  CELL_4G(4, 4),  CELL_5G(5, 5),  WIFI(6, 100),  ETHERNET(7, 101),  NEW_TYPE(8, 999);
  
  public static final int CONNCTION_UNKNOWN_VALUE = 0;
  public static final int CELL_UNKNOWN_VALUE = 1;
  public static final int CELL_2G_VALUE = 2;
  public static final int CELL_3G_VALUE = 3;
  public static final int CELL_4G_VALUE = 4;
  public static final int CELL_5G_VALUE = 5;
  public static final int WIFI_VALUE = 100;
  public static final int ETHERNET_VALUE = 101;
  public static final int NEW_TYPE_VALUE = 999;
  private static Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
    public YCModel$Network$ConnectionType findValueByNumber(int number)
    {
      return YCModel$Network$ConnectionType.valueOf(number);
    }
  };
  private static final YCModel$Network$ConnectionType[] VALUES = values();
  private final int index;
  private final int value;
  
  public final int getNumber()
  {
    return this.value;
  }
  
  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
  }
  
  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }
  
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    return (Descriptors.EnumDescriptor)YCModel$Network.getDescriptor().getEnumTypes().get(0);
  }
  
  public static Internal.EnumLiteMap internalGetValueMap()
  {
    return internalValueMap;
  }
  
  /**
   * Returns null for any number without a constant, such as 6 or 102, so callers reading numbers
   * from a peer need a null check.
   */
  public static YCModel$Network$ConnectionType valueOf(int value)
  {
    switch (value)
    {
    case 0: 
      return CONNCTION_UNKNOWN;
    case 1: 
      return CELL_UNKNOWN;
    case 2: 
      return CELL_2G;
    case 3: 
      return CELL_3G;
    case 4: 
      return CELL_4G;
    case 5: 
      return CELL_5G;
    case 100: 
      return WIFI;
    case 101: 
      return ETHERNET;
    case 999: 
      return NEW_TYPE;
    }
    return null;
  }
  
  /**
   * Throws IllegalArgumentException when desc belongs to another enum. Otherwise desc's index
   * picks the constant, which relies on declaration order matching the descriptor's value order.
   */
  public static YCModel$Network$ConnectionType valueOf(Descriptors.EnumValueDescriptor desc)
  {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }
  
  private YCModel$Network$ConnectionType(int index, int value)
  {
    this.index = index;
    this.value = value;
  }
}
