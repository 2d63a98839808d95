/*
 * Holds a three-part version number as an immutable message and moves it to and from the protobuf
 * wire format. Each of major, minor and micro has a presence bit in bitField0_, set while parsing
 * or copied in by the builder. writeTo and getSerializedSize emit a field only when its bit is
 * set, so an unset field and one set to 0 differ on the wire. The single default instance is made
 * in the static block.
 */
package com.pellabex.ads.entity;

/**
 * Version: major, minor and micro numbers, 0 by default.
 */
public final class YCModel$Version extends
    com.google.protobuf.GeneratedMessage implements
    YCModel$VersionOrBuilder {
  // Use YCModel$Version.newBuilder() to construct.
  YCModel$Version(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Takes the builder's unknown fields; buildPartial then writes the value fields and bitField0_
    // directly, which is why they are package-private.
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Used only for the default instance, whose fields are then set by initFields in the static
   * block.
   */
  private YCModel$Version(boolean noInit) {
    this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance();
  }

  private static final YCModel$Version defaultInstance;

  public static YCModel$Version getDefaultInstance() {
    return defaultInstance;
  }

  public YCModel$Version getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;

  public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private YCModel$Version(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Defaults come first, so a field missing from the input reads as 0 with its presence bit
    // clear.
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits plus the wire type, so 8, 16 and 24
        // are fields 1, 2 and 3 as varints, and 0 means the input has ended.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any other tag is kept in unknownFields so that writeTo writes it back out; a false
            // result ends the loop.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0_ |= 0x1;
            // readUInt32 returns a Java int, so values above 2147483647 come back negative.
            major_ = input.readUInt32();
            break;
          }
          case 16: {
            bitField0_ |= 0x2;
            minor_ = input.readUInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x4;
            micro_ = input.readUInt32();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partly read message travels on the exception, so a caller can see what was parsed
      // before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so an unfinished message still holds the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
    return YCModel.internal_static_com_pellabex_ads_entity_Version_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_Version_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$Version.class, YCModel$Version$Builder.class);
  }

  public static com.google.protobuf.Parser<YCModel$Version> PARSER =
      new com.google.protobuf.AbstractParser<YCModel$Version>() {
        public YCModel$Version parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new YCModel$Version(input, extensionRegistry);
        }
      };

  public com.google.protobuf.Parser<YCModel$Version> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  int major_;

  public boolean hasMajor() {
    return (bitField0_ & 0x1) == 0x1;
  }

  public int getMajor() {
    return major_;
  }

  int minor_;

  public boolean hasMinor() {
    return (bitField0_ & 0x2) == 0x2;
  }

  public int getMinor() {
    return minor_;
  }

  int micro_;

  public boolean hasMicro() {
    return (bitField0_ & 0x4) == 0x4;
  }

  public int getMicro() {
    return micro_;
  }

  private void initFields() {
    major_ = 0;
    minor_ = 0;
    micro_ = 0;
  }

  private byte memoizedIsInitialized = -1;

  /** Every field is optional, so the message is always initialized. */
  public final boolean isInitialized() {
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws java.io.IOException {
    getSerializedSize();
    if ((bitField0_ & 0x1) == 0x1) {
      output.writeUInt32(1, major_);
    }
    if ((bitField0_ & 0x2) == 0x2) {
      output.writeUInt32(2, minor_);
    }
    if ((bitField0_ & 0x4) == 0x4) {
      output.writeUInt32(3, micro_);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;

  public int getSerializedSize() {
    // The message is not changed after it is built, so the size is worked out once; -1 marks it as
    // not yet computed.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    // Example: major 1 and minor 2 set, micro unset, no unknown fields; each set field costs one
    // tag byte and one value byte, so the size is 4, and setting micro to 0 would add 2.
    size = 0;
    if ((bitField0_ & 0x1) == 0x1) {
      size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, major_);
    }
    if ((bitField0_ & 0x2) == 0x2) {
      size += com.google.protobuf.CodedOutputStream.computeUInt32Size(2, minor_);
    }
    if ((bitField0_ & 0x4) == 0x4) {
      size += com.google.protobuf.CodedOutputStream.computeUInt32Size(3, micro_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static YCModel$Version$Builder newBuilder() {
    return YCModel$Version$Builder.create();
  }

  public YCModel$Version$Builder newBuilderForType() {
    return newBuilder();
  }

  public static YCModel$Version$Builder newBuilder(YCModel$Version prototype) {
    // mergeFrom returns at once for the default instance, so a builder made from it keeps every
    // bit clear.
    return newBuilder().mergeFrom(prototype);
  }

  public YCModel$Version$Builder toBuilder() {
    return newBuilder(this);
  }

  protected YCModel$Version$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new YCModel$Version$Builder(parent);
  }

  static {
    defaultInstance = new YCModel$Version(true);
    defaultInstance.initFields();
  }
}
