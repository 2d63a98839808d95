/*
 * Holds one GPS reading: a coordinate datum, longitude, latitude and timestamp, each with a
 * presence bit in bitField0_. A message comes either from the builder's buildPartial, which fills
 * the package-private fields directly, or from PARSER, which reads a coded stream tag by tag.
 * Serialization writes only the fields whose bit is set, followed by any unknown fields kept from
 * parsing. It uses a size computed once and then cached.
 */
package com.pellabex.ads.entity;

/**
 * Position of the device.
 */
public final class YCModel$Gps extends
    com.google.protobuf.GeneratedMessage implements
    YCModel$GpsOrBuilder {
  // Use YCModel$Gps.newBuilder() to construct.
  YCModel$Gps(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Unknown fields gathered by the builder move into the message so they are written out again.
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Only the static block calls this, to make the default instance. The flag is not read, and the
   * fields get their defaults from initFields afterwards.
   */
  private YCModel$Gps(boolean noInit) {
    this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance();
  }

  private static final YCModel$Gps defaultInstance;

  public static YCModel$Gps getDefaultInstance() {
    return defaultInstance;
  }

  public YCModel$Gps getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;

  public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Reads tags until tag 0 marks the end of input or parseUnknownField returns false. Each tag is
   * the field number shifted left by three, or'd with the wire type. So field 1 as a varint is 8,
   * fields 2 and 3 as 64-bit values are 17 and 25, and field 4 as a varint is 32.
   */
  private YCModel$Gps(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            int rawValue = input.readEnum();
            YCModel$Gps$CoordinateType value = YCModel$Gps$CoordinateType.valueOf(rawValue);
            // A number with no constant is kept as an unknown varint field 1 rather than dropped,
            // so it survives re-serialization. The known field stays unset.
            if (value == null) {
              unknownFields.mergeVarintField(1, rawValue);
            } else {
              bitField0_ |= 0x1;
              coordinateType_ = value;
            }
            break;
          }
          case 17: {
            bitField0_ |= 0x2;
            longitude_ = input.readDouble();
            break;
          }
          case 25: {
            bitField0_ |= 0x4;
            latitude_ = input.readDouble();
            break;
          }
          case 32: {
            bitField0_ |= 0x8;
            // The value is read as unsigned 32-bit into a Java int, so anything above 2147483647
            // reads back as negative.
            timestamp_ = input.readUInt32();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so callers can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike, so unknownFields is always assigned.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
    return YCModel.internal_static_com_pellabex_ads_entity_Gps_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_Gps_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$Gps.class, YCModel$Gps$Builder.class);
  }

  public static com.google.protobuf.Parser<YCModel$Gps> PARSER =
      new com.google.protobuf.AbstractParser<YCModel$Gps>() {
        public YCModel$Gps parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new YCModel$Gps(input, extensionRegistry);
        }
      };

  public com.google.protobuf.Parser<YCModel$Gps> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  YCModel$Gps$CoordinateType coordinateType_;

  public boolean hasCoordinateType() {
    return (bitField0_ & 0x1) == 0x1;
  }

  public YCModel$Gps$CoordinateType getCoordinateType() {
    return coordinateType_;
  }

  double longitude_;

  public boolean hasLongitude() {
    return (bitField0_ & 0x2) == 0x2;
  }

  public double getLongitude() {
    return longitude_;
  }

  double latitude_;

  public boolean hasLatitude() {
    return (bitField0_ & 0x4) == 0x4;
  }

  public double getLatitude() {
    return latitude_;
  }

  int timestamp_;

  public boolean hasTimestamp() {
    return (bitField0_ & 0x8) == 0x8;
  }

  public int getTimestamp() {
    return timestamp_;
  }

  private void initFields() {
    coordinateType_ = YCModel$Gps$CoordinateType.WGS84;
    longitude_ = 0D;
    latitude_ = 0D;
    timestamp_ = 0;
  }

  private byte memoizedIsInitialized = -1;

  /** Every field is optional, so the message is always initialized. */
  public final boolean isInitialized() {
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws java.io.IOException {
    // Fills the cached size before any bytes are written.
    getSerializedSize();
    if ((bitField0_ & 0x1) == 0x1) {
      output.writeEnum(1, coordinateType_.getNumber());
    }
    if ((bitField0_ & 0x2) == 0x2) {
      output.writeDouble(2, longitude_);
    }
    if ((bitField0_ & 0x4) == 0x4) {
      output.writeDouble(3, latitude_);
    }
    if ((bitField0_ & 0x8) == 0x8) {
      output.writeUInt32(4, timestamp_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means the size is not computed yet, and the cache assumes fields no longer change once
   * buildPartial or the parser has returned. Example: with only longitude set, the size is one tag
   * byte plus eight bytes of double, so 9. Adding coordinate type WGS84 adds a tag byte and a
   * one-byte varint, 11 in all.
   */
  private int memoizedSerializedSize = -1;

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 0x1) == 0x1) {
      size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, coordinateType_.getNumber());
    }
    if ((bitField0_ & 0x2) == 0x2) {
      size += com.google.protobuf.CodedOutputStream.computeDoubleSize(2, longitude_);
    }
    if ((bitField0_ & 0x4) == 0x4) {
      size += com.google.protobuf.CodedOutputStream.computeDoubleSize(3, latitude_);
    }
    if ((bitField0_ & 0x8) == 0x8) {
      size += com.google.protobuf.CodedOutputStream.computeUInt32Size(4, timestamp_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static YCModel$Gps$Builder newBuilder() {
    return YCModel$Gps$Builder.create();
  }

  public YCModel$Gps$Builder newBuilderForType() {
    return newBuilder();
  }

  public static YCModel$Gps$Builder newBuilder(YCModel$Gps prototype) {
    // Only fields set in the prototype are copied, so its presence bits carry over and unset
    // fields stay unset.
    return newBuilder().mergeFrom(prototype);
  }

  public YCModel$Gps$Builder toBuilder() {
    return newBuilder(this);
  }

  protected YCModel$Gps$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new YCModel$Gps$Builder(parent);
  }

  static {
    // The default instance has no presence bits set, and Builder.mergeFrom recognizes it by
    // identity and skips it.
    defaultInstance = new YCModel$Gps(true);
    defaultInstance.initFields();
  }
}
