/*
 * Protobuf enum of seven constants numbered 0 to 6, read by YCModel$UserDemographic for its field
 * 4. Each constant stores two numbers: its wire number, which valueOf(int) and the value map
 * translate into a constant, and its position in the enum descriptor, which valueOf(descriptor)
 * and getValueDescriptor use to convert to and from reflection descriptors.
 */
package com.pellabex.ads.entity;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum YCModel$UserDemographic$Education
implements ProtocolMessageEnum
{
  EDU_UNKNOWN(0, 0),
  EDU_DOCTOR(1, 1),
  EDU_MASTER(2, 2),
  EDU_COLLEGE(3, 3),
  EDU_HIGH_SCHOOL(4, 4),
  EDU_MIDDLE_SCHOOL(5, 5),
  EDU_PRIMARY_SCHOOL(6, 6);

  public static final int EDU_COLLEGE_VALUE = 3;
  public static final int EDU_DOCTOR_VALUE = 1;
  public static final int EDU_HIGH_SCHOOL_VALUE = 4;
  public static final int EDU_MASTER_VALUE = 2;
  public static final int EDU_MIDDLE_SCHOOL_VALUE = 5;
  public static final int EDU_PRIMARY_SCHOOL_VALUE = 6;
  public static final int EDU_UNKNOWN_VALUE = 0;

  private static Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
    @Override
    public YCModel$UserDemographic$Education findValueByNumber(int number)
    {
      return YCModel$UserDemographic$Education.valueOf(number);
    }
  };

  /**
   * Cached array in declaration order, so a descriptor's index selects the constant directly; each
   * constant's index equals its declaration position (0 to 6).
   */
  private static final YCModel$UserDemographic$Education[] VALUES = values();

  /**
   * Position of this constant in the descriptor's value list, used by getValueDescriptor.
   */
  private final int index;

  private final int value;

  private YCModel$UserDemographic$Education(int index, int value)
  {
    this.index = index;
    this.value = value;
  }

  public static Internal.EnumLiteMap internalGetValueMap() {
    return internalValueMap;
  }

  public static final Descriptors.EnumDescriptor getDescriptor() {
    // This enum is the second enum type (position 1) declared in YCModel$UserDemographic; Gender
    // sits at position 0.
    return (Descriptors.EnumDescriptor)YCModel$UserDemographic.getDescriptor().getEnumTypes().get(1);
  }

  // returns null for numbers without a matching constant
  public static YCModel$UserDemographic$Education valueOf(int number)
  {
    // For example, 3 yields EDU_COLLEGE but 7 yields null, and the UserDemographic parser then
    // keeps 7 as unknown field 4.
    switch (number) {
    case 0:
      return EDU_UNKNOWN;
    case 1:
      return EDU_DOCTOR;
    case 2:
      return EDU_MASTER;
    case 3:
      return EDU_COLLEGE;
    case 4:
      return EDU_HIGH_SCHOOL;
    case 5:
      return EDU_MIDDLE_SCHOOL;
    case 6:
      return EDU_PRIMARY_SCHOOL;
    }
    return null;
  }

  public static YCModel$UserDemographic$Education valueOf(Descriptors.EnumValueDescriptor descriptor)
  {
    // Identity check against this enum's own descriptor, so a value descriptor from another enum
    // cannot be mapped through its index onto an unrelated constant.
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
