/*
 * Ties each operating system to its wire number and its descriptor. Each constant holds two
 * numbers: index, its position in the descriptor's value list, and value, the number sent on the
 * wire. valueOf(int) turns a wire number back into a constant, returning null when no constant
 * matches. valueOf(descriptor) turns a reflection descriptor into a constant through its index.
 */
package com.pellabex.ads.entity;

/**
 * Operating system of the device.
 */
public enum YCModel$Device$OsType implements com.google.protobuf.ProtocolMessageEnum {
  /**
   * ANDROID sits at index 0 and is sent as 1, and IOS at index 1 is sent as 2.
   */
  ANDROID(0, 1),
  IOS(1, 2);

  public static final int ANDROID_VALUE = 1;
  public static final int IOS_VALUE = 2;

  public final int getNumber() {
    return value;
  }

  /** Null for a number that has no constant. */
  public static YCModel$Device$OsType valueOf(int value) {
    switch (value) {
      case 1: return ANDROID;
      case 2: return IOS;
      // The null lets the Device parser store an unmatched number as an unknown varint for field 2
      // rather than fail.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<YCModel$Device$OsType> internalGetValueMap() {
    return internalValueMap;
  }

  private static com.google.protobuf.Internal.EnumLiteMap<YCModel$Device$OsType> internalValueMap =
      new com.google.protobuf.Internal.EnumLiteMap<YCModel$Device$OsType>() {
        public YCModel$Device$OsType findValueByNumber(int number) {
          return YCModel$Device$OsType.valueOf(number);
        }
      };

  public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
    return getDescriptor().getValues().get(index);
  }

  public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
    return getDescriptor();
  }

  public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
    // The second enum type Device declares, after DeviceType at position 0.
    return YCModel$Device.getDescriptor().getEnumTypes().get(1);
  }

  private static final YCModel$Device$OsType[] VALUES = values();

  public static YCModel$Device$OsType valueOf(com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    // The type check runs first, so a descriptor of another enum cannot index into VALUES by
    // mistake.
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private YCModel$Device$OsType(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
