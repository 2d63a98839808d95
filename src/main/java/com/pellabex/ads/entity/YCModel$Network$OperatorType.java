/*
 * Defines the operator kinds a Network message can carry, each pairing a position in the enum's
 * protobuf descriptor with the number written on the wire. The protobuf runtime converts in both
 * directions: valueOf(int) and internalValueMap turn wire numbers into constants, and getNumber
 * turns a constant back into its wire number. valueOf(descriptor) and getValueDescriptor convert
 * through the descriptor position instead.
 */
package com.pellabex.ads.entity;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum YCModel$Network$OperatorType
  implements ProtocolMessageEnum
{
  /**
   * Arguments are (index, value): index is the position in the descriptor, value the wire number;
   * they differ only for OTHER_OPERATOR, at index 4 but numbered 99.
   */
  UNKNOWN_OPERATOR(0, 0),
  CHINA_MOBILE(1, 1),
  CHINA_TELECOM(2, 2),
  CHINA_UNICOM(3, 3),
  OTHER_OPERATOR(4, 99);
  
  public static final int CHINA_MOBILE_VALUE = 1;
  public static final int CHINA_TELECOM_VALUE = 2;
  public static final int CHINA_UNICOM_VALUE = 3;
  public static final int OTHER_OPERATOR_VALUE = 99;
  public static final int UNKNOWN_OPERATOR_VALUE = 0;
  /**
   * Lookup the protobuf runtime uses to resolve wire numbers; it delegates to valueOf(int), so
   * unknown numbers also give null here.
   */
  private static Internal.EnumLiteMap internalValueMap;
  /**
   * Cached copy of values(), whose order matches each constant's index, so valueOf(descriptor)
   * avoids copying the array on every call.
   */
  private static final YCModel$Network$OperatorType[] VALUES;
  private final int index;
  private final int value;
  
  static
  {
    internalValueMap = new Internal.EnumLiteMap() {
      public YCModel$Network$OperatorType findValueByNumber(int number)
      {
        return YCModel$Network$OperatorType.valueOf(number);
      }
    };
    VALUES = values();
  }
  
  private YCModel$Network$OperatorType(int index, int value)
  {
    this.index = index;
    this.value = value;
  }
  
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    // Takes the second enum type declared in Network's descriptor, so it depends on the
    // declaration order there.
    return (Descriptors.EnumDescriptor)YCModel$Network.getDescriptor().getEnumTypes().get(1);
  }
  
  public static Internal.EnumLiteMap internalGetValueMap()
  {
    return internalValueMap;
  }
  
  /**
   * Unrecognised numbers such as 4 or 98 return null rather than throwing; Network's parsing
   * constructor relies on this to keep the raw value as an unknown field.
   */
  public static YCModel$Network$OperatorType valueOf(int number)
  {
    YCModel$Network$OperatorType type;
    switch (number)
    {
    case 0: 
      type = UNKNOWN_OPERATOR;
      break;
    case 1: 
      type = CHINA_MOBILE;
      break;
    case 2: 
      type = CHINA_TELECOM;
      break;
    case 3: 
      type = CHINA_UNICOM;
      break;
    case 99: 
      type = OTHER_OPERATOR;
      break;
    default: 
      type = null;
      break;
    }
    return type;
  }
  
  public static YCModel$Network$OperatorType valueOf(Descriptors.EnumValueDescriptor descriptor)
  {
    // Identity comparison: a value descriptor from any other enum is rejected even if its index is
    // in range.
    if (descriptor.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    // Looks up by descriptor index, not wire number: OTHER_OPERATOR's descriptor has index 4 and
    // yields VALUES[4], although its number is 99.
    return VALUES[descriptor.getIndex()];
  }
  
  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }
  
  public final int getNumber()
  {
    return this.value;
  }
  
  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    // Uses index, not value, because the descriptor's value list is positional.
    return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
  }
}
