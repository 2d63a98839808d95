/*
 * Protobuf enum of three constants numbered 0 to 2, read by YCModel$UserDemographic for its field
 * 1. Each constant stores its wire number, which valueOf(int) and the value map resolve, and its
 * position in the enum descriptor, which valueOf(descriptor) and getValueDescriptor use.
 */
package com.pellabex.ads.entity;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum YCModel$UserDemographic$Gender
implements ProtocolMessageEnum
{
  UNKNOWN(0, 0),
  MALE(1, 1),
  FEMALE(2, 2);

  public static final int FEMALE_VALUE = 2;
  public static final int MALE_VALUE = 1;
  public static final int UNKNOWN_VALUE = 0;

  private static Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
    @Override
    public YCModel$UserDemographic$Gender findValueByNumber(int number)
    {
      return YCModel$UserDemographic$Gender.valueOf(number);
    }
  };

  /**
   * Declaration-order array indexed by descriptor position; for each constant, index equals
   * ordinal.
   */
  private static final YCModel$UserDemographic$Gender[] VALUES = values();

  private final int index;

  private final int value;

  private YCModel$UserDemographic$Gender(int index, int value)
  {
    this.index = index;
    this.value = value;
  }

  public static Internal.EnumLiteMap internalGetValueMap() {
    return internalValueMap;
  }

  public static final Descriptors.EnumDescriptor getDescriptor() {
    // Gender is the first enum type (position 0) declared in YCModel$UserDemographic.
    return (Descriptors.EnumDescriptor)YCModel$UserDemographic.getDescriptor().getEnumTypes().get(0);
  }

  // returns null for numbers without a matching constant
  public static YCModel$UserDemographic$Gender valueOf(int number)
  {
    // For example, 2 yields FEMALE; 5 yields null, and the parser then stores 5 as unknown field
    // 1.
    switch (number) {
    case 0:
      return UNKNOWN;
    case 1:
      return MALE;
    case 2:
      return FEMALE;
    }
    return null;
  }

  public static YCModel$UserDemographic$Gender valueOf(Descriptors.EnumValueDescriptor descriptor)
  {
    // Rejects descriptors of other enum types before VALUES is indexed.
    if (descriptor.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES[descriptor.getIndex()];
  }

  @Override
  public final Descriptors.EnumDescriptor getDescriptorForType() {
    return getDescriptor();
  }

  @Override
  public final int getNumber() {
    return this.value;
  }

  @Override
  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
  }
}
