/*
 * Stores one Wi-Fi access point as an immutable message and moves it to and from the protobuf wire
 * format. Its fields are a MAC text, a signal reading, raw name bytes and a connected flag. The
 * stream constructor reads each field and sets its presence bit in bitField0_, and writeTo and
 * getSerializedSize emit only the fields whose bit is set. apMac_ switches lazily between String
 * and ByteString depending on which accessor last ran, while apName_ always stays as bytes.
 */
package com.pellabex.ads.entity;

/**
 * One Wi-Fi access point of a Network.
 */
public final class YCModel$WiFiAp extends
    com.google.protobuf.GeneratedMessage implements
    YCModel$WiFiApOrBuilder {
  // Use YCModel$WiFiAp.newBuilder() to construct.
  YCModel$WiFiAp(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  private YCModel$WiFiAp(boolean noInit) {
    this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance();
  }

  private static final YCModel$WiFiAp defaultInstance;

  public static YCModel$WiFiAp getDefaultInstance() {
    return defaultInstance;
  }

  public YCModel$WiFiAp getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;

  public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private YCModel$WiFiAp(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Starts from defaults, so fields missing from the input read as empty, 0 or false, with their
    // bits clear.
    initFields();
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Tags are the field number times eight plus the wire type: 10 and 26 are fields 1 and 3
        // as length-delimited bytes, 16 and 32 are fields 2 and 4 as varints, and 0 is the end of
        // input.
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
          case 10: {
            bitField0_ |= 0x1;
            // Kept as raw bytes with no UTF-8 check; getApMac decodes them when first asked.
            apMac_ = input.readBytes();
            break;
          }
          case 16: {
            bitField0_ |= 0x2;
            rssi_ = input.readInt32();
            break;
          }
          case 26: {
            bitField0_ |= 0x4;
            // apName_ is never decoded to text, so any byte content is kept as read.
            apName_ = input.readBytes();
            break;
          }
          case 32: {
            bitField0_ |= 0x8;
            isConnected_ = input.readBool();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The finally block below runs before the exception leaves, so the unfinished message
      // attached here carries its unknown fields.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
    return YCModel.internal_static_com_pellabex_ads_entity_WiFiAp_descriptor;
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_WiFiAp_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$WiFiAp.class, YCModel$WiFiAp$Builder.class);
  }

  public static com.google.protobuf.Parser<YCModel$WiFiAp> PARSER =
      new com.google.protobuf.AbstractParser<YCModel$WiFiAp>() {
        public YCModel$WiFiAp parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new YCModel$WiFiAp(input, extensionRegistry);
        }
      };

  public com.google.protobuf.Parser<YCModel$WiFiAp> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  java.lang.Object apMac_;

  public boolean hasApMac() {
    return (bitField0_ & 0x1) == 0x1;
  }

  public java.lang.String getApMac() {
    java.lang.Object ref = apMac_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    }
    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
    java.lang.String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      apMac_ = s;
    }
    return s;
  }

  /**
   * Converts a String to UTF-8 bytes once and stores them in apMac_, so writeTo and
   * getSerializedSize, which both call this, reuse the same bytes.
   */
  public com.google.protobuf.ByteString getApMacBytes() {
    java.lang.Object ref = apMac_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
      apMac_ = b;
      return b;
    }
    return (com.google.protobuf.ByteString) ref;
  }

  int rssi_;

  public boolean hasRssi() {
    return (bitField0_ & 0x2) == 0x2;
  }

  public int getRssi() {
    return rssi_;
  }

  com.google.protobuf.ByteString apName_;

  public boolean hasApName() {
    return (bitField0_ & 0x4) == 0x4;
  }

  public com.google.protobuf.ByteString getApName() {
    return apName_;
  }

  boolean isConnected_;

  public boolean hasIsConnected() {
    return (bitField0_ & 0x8) == 0x8;
  }

  public boolean getIsConnected() {
    return isConnected_;
  }

  private void initFields() {
    apMac_ = "";
    rssi_ = 0;
    apName_ = com.google.protobuf.ByteString.EMPTY;
    isConnected_ = false;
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
      output.writeBytes(1, getApMacBytes());
    }
    if ((bitField0_ & 0x2) == 0x2) {
      output.writeInt32(2, rssi_);
    }
    if ((bitField0_ & 0x4) == 0x4) {
      output.writeBytes(3, apName_);
    }
    if ((bitField0_ & 0x8) == 0x8) {
      output.writeBool(4, isConnected_);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;

  /**
   * Cached after the first call, since the message is not changed after it is built; -1 means not
   * computed yet.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 0x1) == 0x1) {
      size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, getApMacBytes());
    }
    if ((bitField0_ & 0x2) == 0x2) {
      // Example: rssi -60 costs 11 bytes, one tag byte plus ten, because a negative int32 is
      // written as a ten-byte varint, while rssi 60 costs 2.
      size += com.google.protobuf.CodedOutputStream.computeInt32Size(2, rssi_);
    }
    if ((bitField0_ & 0x4) == 0x4) {
      size += com.google.protobuf.CodedOutputStream.computeBytesSize(3, apName_);
    }
    if ((bitField0_ & 0x8) == 0x8) {
      size += com.google.protobuf.CodedOutputStream.computeBoolSize(4, isConnected_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static YCModel$WiFiAp$Builder newBuilder() {
    return YCModel$WiFiAp$Builder.create();
  }

  public YCModel$WiFiAp$Builder newBuilderForType() {
    return newBuilder();
  }

  public static YCModel$WiFiAp$Builder newBuilder(YCModel$WiFiAp prototype) {
    // Copies only the fields whose bits are set; mergeFrom returns at once for the default
    // instance.
    return newBuilder().mergeFrom(prototype);
  }

  public YCModel$WiFiAp$Builder toBuilder() {
    return newBuilder(this);
  }

  protected YCModel$WiFiAp$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    return new YCModel$WiFiAp$Builder(parent);
  }

  static {
    // Built once with no bits set; getDefaultInstance and the identity check in the builder's
    // mergeFrom both use this one object.
    defaultInstance = new YCModel$WiFiAp(true);
    defaultInstance.initFields();
  }
}
