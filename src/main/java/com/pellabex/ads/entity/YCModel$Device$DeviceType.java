/*
 * Ties each kind of device to its wire number and its descriptor. Each constant holds two numbers:
 * index, its position in the descriptor's value list, and value, the number sent on the wire.
 * valueOf(int) turns a wire number back into a constant, returning null when no constant matches.
 * valueOf(descriptor) turns a reflection descriptor into a constant through its index.
 */
package com.pellabex.ads.entity;

/**
 * Kind of device.
 */
public enum YCModel$Device$DeviceType implements com.google.protobuf.ProtocolMessageEnum {
  /**
   * PHONE sits at index 0 and is sent as 1; getNumber uses the second number, getValueDescriptor
   * the first.
   */
  PHONE(0, 1),
  TABLET(1, 2);

  public static final int PHONE_VALUE = 1;
  public static final int TABLET_VALUE = 2;

  public final int getNumber() {
    return value;
  }

  /** Null for a number that has no constant. */
  public static YCModel$Device$DeviceType valueOf(int value) {
    switch (value) {
      case 1: return PHONE;
      case 2: return TABLET;
      // The null lets the Device parser keep an unmatched number, such as 3, as an unknown varint
      // for field 1 instead of failing.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<YCModel$Device$DeviceType> internalGetValueMap() {
    return internalValueMap;
  }

  private static com.google.protobuf.Internal.EnumLiteMap internalValueMap = new com.google.protobuf.Internal.EnumLiteMap() {
    /**
     * Lookup used to turn a wire number into a DeviceType.
     */
    public YCModel$Device$DeviceType findValueByNumber(int i) {
        return YCModel$Device$DeviceType.valueOf(i);
    }
  };

  public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
    return getDescriptor().getValues().get(index);
  }

  public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
    return getDescriptor();
  }

  public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
    // Device declares this as its first enum type; OsType is the second.
    return YCModel$Device.getDescriptor().getEnumTypes().get(0);
  }

  private static final YCModel$Device$DeviceType[] VALUES = values();

  public static YCModel$Device$DeviceType valueOf(com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    // VALUES is in declaration order, so descriptor index 0 gives PHONE and 1 gives TABLET.
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private YCModel$Device$DeviceType(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
