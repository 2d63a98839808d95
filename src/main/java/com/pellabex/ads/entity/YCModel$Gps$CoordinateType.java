/*
 * Maps the three coordinate datums between their wire numbers (1 to 3) and their positions in the
 * enum's descriptor (0 to 2). getNumber and valueOf(int) work on the wire number.
 * getValueDescriptor and valueOf(descriptor) work on the position; GCJ02, for example, is position
 * 1 and number 2.
 */
package com.pellabex.ads.entity;

/**
 * Datum of the coordinates.
 */
public enum YCModel$Gps$CoordinateType implements com.google.protobuf.ProtocolMessageEnum {
  WGS84(0, 1),
  GCJ02(1, 2),
  BD09(2, 3);

  public static final int WGS84_VALUE = 1;
  public static final int GCJ02_VALUE = 2;
  public static final int BD09_VALUE = 3;

  public final int getNumber() {
    return value;
  }

  /** Null for a number that has no constant. */
  public static YCModel$Gps$CoordinateType valueOf(int value) {
    // Gps's parser relies on this null to keep an unrecognized number, such as 4, as an unknown
    // field instead of failing.
    switch (value) {
      case 1: return WGS84;
      case 2: return GCJ02;
      case 3: return BD09;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<YCModel$Gps$CoordinateType> internalGetValueMap() {
    return internalValueMap;
  }

  private static com.google.protobuf.Internal.EnumLiteMap<YCModel$Gps$CoordinateType> internalValueMap =
      new com.google.protobuf.Internal.EnumLiteMap<YCModel$Gps$CoordinateType>() {
        public YCModel$Gps$CoordinateType findValueByNumber(int number) {
          return YCModel$Gps$CoordinateType.valueOf(number);
        }
      };

  public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor() {
    return getDescriptor().getValues().get(index);
  }

  public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType() {
    return getDescriptor();
  }

  public static final com.google.protobuf.Descriptors.EnumDescriptor getDescriptor() {
    return YCModel$Gps.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * The array is cached once because values() returns a fresh array on each call. Its order is
   * declaration order, which matches each constant's index, so VALUES[1] is GCJ02.
   */
  private static final YCModel$Gps$CoordinateType[] VALUES = values();

  public static YCModel$Gps$CoordinateType valueOf(com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // A value descriptor from another enum is rejected here, because its index would otherwise
    // pick an unrelated constant.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private YCModel$Gps$CoordinateType(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
