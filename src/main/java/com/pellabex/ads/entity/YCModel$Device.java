/*
 * An immutable Device message: device type, OS type and version, vendor and model bytes, udid and
 * screen size, each with a presence bit in bitField0_. Instances come from a builder, from PARSER
 * through the stream constructor, or as the shared default instance. writeTo and getSerializedSize
 * emit only fields whose bits are set, then the unknown fields. The size is cached in
 * memoizedSerializedSize, which holds because nothing changes after construction.
 */
package com.pellabex.ads.entity;

/**
 * The device asking for an ad. Field 8 (yc_screen_size) is kept among the unknown fields.
 */
public final class YCModel$Device extends
    com.google.protobuf.GeneratedMessage implements
    YCModel$DeviceOrBuilder {
  // Use YCModel$Device.newBuilder() to construct.
  YCModel$Device(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Unknown fields come from the builder, so data this class does not model survives a trip
    // through a builder.
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Used only to create the default instance; the static block then fills its fields with
   * initFields.
   */
  private YCModel$Device(boolean noInit) {
    this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance();
  }

  private static final YCModel$Device defaultInstance;

  public static YCModel$Device getDefaultInstance() {
    return defaultInstance;
  }

  public YCModel$Device getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;

  public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private YCModel$Device(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults go in first, so a field absent from the stream reads as its default rather than
    // null.
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is field number times 8 plus the wire type: 8 and 16 are fields 1 and 2 as
        // varints, 26 is field 3 length-delimited (3*8+2), and so on up to 58 for field 7; 0 marks
        // the end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any tag not listed, including every field number above 7 or a known field in an
            // unexpected wire type, is kept in unknownFields; a false return from
            // parseUnknownField also ends the loop.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            int rawValue = input.readEnum();
            YCModel$Device$DeviceType value = YCModel$Device$DeviceType.valueOf(rawValue);
            // An unmatched number, such as 5, is not lost: it goes to the unknown fields under
            // field 1, the bit stays clear, getDeviceType reads PHONE, and writeTo still sends the
            // 5 back out.
            if (value == null) {
              unknownFields.mergeVarintField(1, rawValue);
            } else {
              bitField0_ |= 0x1;
              deviceType_ = value;
            }
            break;
          }
          case 16: {
            int rawValue = input.readEnum();
            YCModel$Device$OsType value = YCModel$Device$OsType.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(2, rawValue);
            } else {
              bitField0_ |= 0x2;
              osType_ = value;
            }
            break;
          }
          case 26: {
            YCModel$Version$Builder subBuilder = null;
            // When field 3 appears twice in one stream, the second occurrence is merged into the
            // first instead of replacing it, so subfields set only in the first are kept.
            if ((bitField0_ & 0x4) == 0x4) {
              subBuilder = osVersion_.toBuilder();
            }
            osVersion_ = (YCModel$Version) input.readMessage(YCModel$Version.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(osVersion_);
              osVersion_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x4;
            break;
          }
          case 34: {
            // For bytes fields a later occurrence simply replaces an earlier one.
            bitField0_ |= 0x8;
            vendor_ = input.readBytes();
            break;
          }
          case 42: {
            bitField0_ |= 0x10;
            model_ = input.readBytes();
            break;
          }
          case 50: {
            YCModel$UdId$Builder subBuilder = null;
            if ((bitField0_ & 0x20) == 0x20) {
              subBuilder = udid_.toBuilder();
            }
            udid_ = (YCModel$UdId) input.readMessage(YCModel$UdId.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(udid_);
              udid_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x20;
            break;
          }
          case 58: {
            YCModel$Size$Builder subBuilder = null;
            if ((bitField0_ & 0x40) == 0x40) {
              subBuilder = screenSize_.toBuilder();
            }
            screenSize_ = (YCModel$Size) input.readMessage(YCModel$Size.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(screenSize_);
              screenSize_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x40;
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly read message is attached to the exception; a plain IOException is wrapped the
      // same way, so callers see one exception type.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // This runs on failure too, so an unfinished message handed out by the exception still has
      // its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
    return YCModel.internal_static_com_pellabex_ads_entity_Device_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_Device_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$Device.class, YCModel$Device$Builder.class);
  }

  /**
   * parsePartialFrom does no initialization check, but isInitialized here always returns true.
   */
  public static com.google.protobuf.Parser<YCModel$Device> PARSER =
      new com.google.protobuf.AbstractParser<YCModel$Device>() {
        public YCModel$Device parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new YCModel$Device(input, extensionRegistry);
        }
      };

  public com.google.protobuf.Parser<YCModel$Device> getParserForType() {
    return PARSER;
  }

  /**
   * Package-private so the builder's buildPartial can write the mask and values directly.
   */
  int bitField0_;
  YCModel$Device$DeviceType deviceType_;

  public boolean hasDeviceType() {
    return (bitField0_ & 0x1) == 0x1;
  }

  /**
   * With the bit clear this returns the initFields default, PHONE, so hasDeviceType is needed to
   * tell unset from explicitly set.
   */
  public YCModel$Device$DeviceType getDeviceType() {
    return deviceType_;
  }

  YCModel$Device$OsType osType_;

  public boolean hasOsType() {
    return (bitField0_ & 0x2) == 0x2;
  }

  public YCModel$Device$OsType getOsType() {
    return osType_;
  }

  YCModel$Version osVersion_;

  public boolean hasOsVersion() {
    return (bitField0_ & 0x4) == 0x4;
  }

  public YCModel$Version getOsVersion() {
    return osVersion_;
  }

  com.google.protobuf.ByteString vendor_;

  public boolean hasVendor() {
    return (bitField0_ & 0x8) == 0x8;
  }

  public com.google.protobuf.ByteString getVendor() {
    return vendor_;
  }

  com.google.protobuf.ByteString model_;

  public boolean hasModel() {
    return (bitField0_ & 0x10) == 0x10;
  }

  public com.google.protobuf.ByteString getModel() {
    return model_;
  }

  YCModel$UdId udid_;

  public boolean hasUdid() {
    return (bitField0_ & 0x20) == 0x20;
  }

  public YCModel$UdId getUdid() {
    return udid_;
  }

  YCModel$Size screenSize_;

  public boolean hasScreenSize() {
    return (bitField0_ & 0x40) == 0x40;
  }

  public YCModel$Size getScreenSize() {
    return screenSize_;
  }

  private void initFields() {
    deviceType_ = YCModel$Device$DeviceType.PHONE;
    osType_ = YCModel$Device$OsType.ANDROID;
    osVersion_ = YCModel$Version.getDefaultInstance();
    vendor_ = com.google.protobuf.ByteString.EMPTY;
    model_ = com.google.protobuf.ByteString.EMPTY;
    udid_ = YCModel$UdId.getDefaultInstance();
    screenSize_ = YCModel$Size.getDefaultInstance();
  }

  private byte memoizedIsInitialized = -1;

  /** Every field is optional, so the message is always initialized. */
  public final boolean isInitialized() {
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws java.io.IOException {
    // Sizes are worked out before writing; writing a nested message needs its length first, and
    // this fills the caches that writeMessage reads.
    getSerializedSize();
    if ((bitField0_ & 0x1) == 0x1) {
      // Enums go out by wire number, not ordinal: TABLET is written as 2.
      output.writeEnum(1, deviceType_.getNumber());
    }
    if ((bitField0_ & 0x2) == 0x2) {
      output.writeEnum(2, osType_.getNumber());
    }
    if ((bitField0_ & 0x4) == 0x4) {
      output.writeMessage(3, osVersion_);
    }
    if ((bitField0_ & 0x8) == 0x8) {
      output.writeBytes(4, vendor_);
    }
    if ((bitField0_ & 0x10) == 0x10) {
      output.writeBytes(5, model_);
    }
    if ((bitField0_ & 0x20) == 0x20) {
      output.writeMessage(6, udid_);
    }
    if ((bitField0_ & 0x40) == 0x40) {
      output.writeMessage(7, screenSize_);
    }
    // Unknown fields go last, after the known ones, including unmatched enum numbers saved by the
    // parser.
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; after the first call the stored total is returned.
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 0x1) == 0x1) {
      // Example: deviceType PHONE set adds computeEnumSize(1, 1) = one tag byte plus one varint
      // byte = 2.
      size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, deviceType_.getNumber());
    }
    if ((bitField0_ & 0x2) == 0x2) {
      size += com.google.protobuf.CodedOutputStream.computeEnumSize(2, osType_.getNumber());
    }
    if ((bitField0_ & 0x4) == 0x4) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, osVersion_);
    }
    if ((bitField0_ & 0x8) == 0x8) {
      size += com.google.protobuf.CodedOutputStream.computeBytesSize(4, vendor_);
    }
    if ((bitField0_ & 0x10) == 0x10) {
      size += com.google.protobuf.CodedOutputStream.computeBytesSize(5, model_);
    }
    if ((bitField0_ & 0x20) == 0x20) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, udid_);
    }
    if ((bitField0_ & 0x40) == 0x40) {
      size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, screenSize_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static YCModel$Device$Builder newBuilder() {
    return YCModel$Device$Builder.create();
  }

  public YCModel$Device$Builder newBuilderForType() {
    return newBuilder();
  }

  public static YCModel$Device$Builder newBuilder(YCModel$Device prototype) {
    // Merging into an empty builder copies the prototype; for the default instance the merge
    // returns at once, giving an empty builder.
    return newBuilder().mergeFrom(prototype);
  }

  public YCModel$Device$Builder toBuilder() {
    return newBuilder(this);
  }

  protected YCModel$Device$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    // The builder's parent constructor drops this argument.
    return new YCModel$Device$Builder(parent);
  }

  static {
    // One object is returned by every getDefaultInstance call; the builders' mergeFrom compares
    // against it by identity.
    defaultInstance = new YCModel$Device(true);
    defaultInstance.initFields();
  }
}
