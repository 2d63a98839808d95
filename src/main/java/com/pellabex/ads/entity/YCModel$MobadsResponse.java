package com.pellabex.ads.entity;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class YCModel$MobadsResponse extends GeneratedMessage implements YCModel$MobadsResponseOrBuilder
{
  /**
   * Presence bits are 0x1 errorCode, 0x2 expirationTime, 0x4 impressionTime, then one bit per
   * scalar field in field order, up to 0x200 isThirdAd; ads has no bit here.
   */
  int bitField0_;
  public static final int ERROR_CODE_FIELD_NUMBER = 2;
  long errorCode_;
  public static final int ADS_FIELD_NUMBER = 3;
  /**
   * Holds Ad messages; after parsing it is either the empty list from initFields or an
   * unmodifiable list.
   */
  List ads_;
  public static final int EXPIRATION_TIME_FIELD_NUMBER = 4;
  long expirationTime_;
  public static final int IMPRESSION_TIME_FIELD_NUMBER = 5;
  int impressionTime_;
  public static final int WIDTH_FIELD_NUMBER = 6;
  int width_;
  public static final int HEIGHT_FIELD_NUMBER = 7;
  int height_;
  public static final int ADTYPE_FIELD_NUMBER = 8;
  int adtype_;
  public static final int FEEDS_ADTYPE_FIELD_NUMBER = 10;
  int feedsAdtype_;
  public static final int DEFAULT_CODE_ID_FIELD_NUMBER = 12;
  int defaultCodeId_;
  public static final int DEFAULT_CODE_FIELD_NUMBER = 13;
  /**
   * Holds either a String or the ByteString read from the wire; the two accessors below swap it
   * between forms on demand.
   */
  Object defaultCode_;
  public static final int IS_THIRD_AD_FIELD_NUMBER = 15;
  int isThirdAd_;
  private final UnknownFieldSet unknownFields;
  /**
   * -1 means not yet computed and 1 means true; the result is cached after the first call.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  /**
   * Shared empty message returned by getDefaultInstance. It is built with the no-init constructor,
   * so its fields get defaults only in the static block at the end of the class.
   */
  private static final YCModel$MobadsResponse defaultInstance = new YCModel$MobadsResponse(true);
  private static final long serialVersionUID = 0L;
  public static Parser PARSER = new com.google.protobuf.AbstractParser<YCModel$MobadsResponse>() {
    /**
     * Parser of MobadsResponse: reads one message from the input.
     */
    public YCModel$MobadsResponse parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new YCModel$MobadsResponse(input, extensionRegistry);
    }
  };
  
  /**
   * Only the unknown fields are taken from the builder here; this constructor assigns none of the
   * declared fields.
   */
  YCModel$MobadsResponse(GeneratedMessage.Builder builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  
  /**
   * Skips initFields, so the fields keep Java defaults (ads_ and defaultCode_ null) until
   * initFields is called on this instance.
   */
  private YCModel$MobadsResponse(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  public static YCModel$MobadsResponse getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public YCModel$MobadsResponse getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  /**
   * Reads tags until tag 0 (end of input) or until parseUnknownField refuses a tag. A scalar field
   * that appears twice is overwritten and keeps its presence bit, so the last occurrence wins.
   */
  YCModel$MobadsResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    initFields();
    // Tracks lists created during this parse. Bit 0x2 here means ads_ was replaced by a fresh
    // ArrayList; it is unrelated to the 0x2 presence bit of expirationTime.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      while (!done)
      {
        // A tag is the field number shifted left by 3, combined with the wire type
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          done = true;
          break;
        // Tag 16 = 2 << 3 | 0, field 2 as a varint. A uint64 above Long.MAX_VALUE comes back as a
        // negative long.
        case 16: 
          this.bitField0_ |= 0x1;
          this.errorCode_ = input.readUInt64();
          break;
        // Tag 26 = 3 << 3 | 2, a length-delimited Ad message. Each occurrence appends one element,
        // so three ad records yield a list of size 3.
        case 26: 
          // The first ad replaces the shared empty list from initFields, because that list cannot
          // be added to.
          if ((mutable_bitField0_ & 0x2) != 2)
          {
            this.ads_ = new ArrayList();
            mutable_bitField0_ |= 2;
          }
          this.ads_.add((YCModel$Ad)input.readMessage(YCModel$Ad.PARSER, extensionRegistry));
          break;
        case 32: 
          this.bitField0_ |= 0x2;
          this.expirationTime_ = input.readInt64();
          break;
        // An unsigned 32-bit value lands in a signed int, so 4294967295 reads back as -1; the same
        // holds for every readUInt32 field below.
        case 40: 
          this.bitField0_ |= 0x4;
          this.impressionTime_ = input.readUInt32();
          break;
        case 48: 
          this.bitField0_ |= 0x8;
          this.width_ = input.readUInt32();
          break;
        case 56: 
          this.bitField0_ |= 0x10;
          this.height_ = input.readUInt32();
          break;
        case 64: 
          this.bitField0_ |= 0x20;
          this.adtype_ = input.readUInt32();
          break;
        case 80: 
          this.bitField0_ |= 0x40;
          this.feedsAdtype_ = input.readUInt32();
          break;
        case 96: 
          this.bitField0_ |= 0x80;
          this.defaultCodeId_ = input.readUInt32();
          break;
        // Tag 106 = 13 << 3 | 2. The bytes are kept undecoded and become text only when
        // getDefaultCode is called.
        case 106: 
          this.bitField0_ |= 0x100;
          this.defaultCode_ = input.readBytes();
          break;
        case 120: 
          this.bitField0_ |= 0x200;
          this.isThirdAd_ = input.readUInt32();
          break;
        default: 
          // Unrecognized fields are kept in unknownFields so that writeTo emits them again; a
          // false return ends the loop.
          if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
            done = true;
          }
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaches this partly filled message to the exception, so a caller can inspect what was
      // read before the error.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Other I/O failures are rewrapped as InvalidProtocolBufferException, keeping the original
      // message text.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and on failure alike, so even a partly parsed message gets a read-only ads
      // list and its unknown fields.
      if ((mutable_bitField0_ & 0x2) == 2) {
        this.ads_ = Collections.unmodifiableList(this.ads_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return YCModel.internal_static_com_pellabex_ads_entity_MobadsResponse_descriptor;
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return YCModel.internal_static_com_pellabex_ads_entity_MobadsResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(YCModel$MobadsResponse.class, YCModel$MobadsResponse$Builder.class);
  }
  
  public Parser getParserForType()
  {
    return PARSER;
  }
  
  public boolean hasErrorCode()
  {
    return (this.bitField0_ & 0x1) == 1;
  }
  
  public long getErrorCode()
  {
    return this.errorCode_;
  }
  
  public List getAdsList()
  {
    return this.ads_;
  }
  
  /**
   * Returns the very same list as getAdsList, since each Ad also serves as its own OrBuilder view.
   */
  public List getAdsOrBuilderList()
  {
    return this.ads_;
  }
  
  public int getAdsCount()
  {
    return this.ads_.size();
  }
  
  /**
   * Throws IndexOutOfBoundsException for an index outside 0 to getAdsCount() - 1.
   */
  public YCModel$Ad getAds(int index)
  {
    return (YCModel$Ad)this.ads_.get(index);
  }
  
  public YCModel$AdOrBuilder getAdsOrBuilder(int index)
  {
    return (YCModel$AdOrBuilder)this.ads_.get(index);
  }
  
  public boolean hasExpirationTime()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  public long getExpirationTime()
  {
    return this.expirationTime_;
  }
  
  public boolean hasImpressionTime()
  {
    return (this.bitField0_ & 0x4) == 4;
  }
  
  public int getImpressionTime()
  {
    return this.impressionTime_;
  }
  
  public boolean hasWidth()
  {
    return (this.bitField0_ & 0x8) == 8;
  }
  
  public int getWidth()
  {
    return this.width_;
  }
  
  public boolean hasHeight()
  {
    return (this.bitField0_ & 0x10) == 16;
  }
  
  public int getHeight()
  {
    return this.height_;
  }
  
  public boolean hasAdtype()
  {
    return (this.bitField0_ & 0x20) == 32;
  }
  
  public int getAdtype()
  {
    return this.adtype_;
  }
  
  public boolean hasFeedsAdtype()
  {
    return (this.bitField0_ & 0x40) == 64;
  }
  
  public int getFeedsAdtype()
  {
    return this.feedsAdtype_;
  }
  
  public boolean hasDefaultCodeId()
  {
    return (this.bitField0_ & 0x80) == 128;
  }
  
  public int getDefaultCodeId()
  {
    return this.defaultCodeId_;
  }
  
  public boolean hasDefaultCode()
  {
    return (this.bitField0_ & 0x100) == 256;
  }
  
  /**
   * If the field still holds bytes, they are decoded as UTF-8. The String is cached only when the
   * bytes are valid UTF-8; invalid bytes are decoded again on every call, with malformed sequences
   * replaced.
   */
  public String getDefaultCode()
  {
    Object ref = this.defaultCode_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      this.defaultCode_ = s;
    }
    return s;
  }
  
  /**
   * Encodes a String to UTF-8 once and caches the ByteString, so the size pass and the write pass
   * below reuse it.
   */
  public ByteString getDefaultCodeBytes()
  {
    Object ref = this.defaultCode_;
    if ((ref instanceof String))
    {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.defaultCode_ = b;
      return b;
    }
    return (ByteString)ref;
  }
  
  public boolean hasIsThirdAd()
  {
    return (this.bitField0_ & 0x200) == 512;
  }
  
  public int getIsThirdAd()
  {
    return this.isThirdAd_;
  }
  
  /**
   * Sets each field to its protobuf default: zeros, an immutable empty ads list and an empty
   * defaultCode string.
   */
  private void initFields()
  {
    this.errorCode_ = 0L;
    this.ads_ = Collections.emptyList();
    this.expirationTime_ = 0L;
    this.impressionTime_ = 0;
    this.width_ = 0;
    this.height_ = 0;
    this.adtype_ = 0;
    this.feedsAdtype_ = 0;
    this.defaultCodeId_ = 0;
    this.defaultCode_ = "";
    this.isThirdAd_ = 0;
  }
  
  /**
   * The message declares no required fields, so the check always succeeds; the cache only records
   * that it has run.
   */
  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  /**
   * Writes set fields in ascending field-number order (2, 3, 4, 5, 6, 7, 8, 10, 12, 13, 15), then
   * the unknown fields.
   */
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size caches, including each Ad's, before writing, so the length prefixes needed
    // for nested messages are already computed.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeUInt64(2, this.errorCode_);
    }
    for (int i = 0; i < this.ads_.size(); i++) {
      output.writeMessage(3, (MessageLite)this.ads_.get(i));
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeInt64(4, this.expirationTime_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeUInt32(5, this.impressionTime_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeUInt32(6, this.width_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeUInt32(7, this.height_);
    }
    if ((this.bitField0_ & 0x20) == 32) {
      output.writeUInt32(8, this.adtype_);
    }
    if ((this.bitField0_ & 0x40) == 64) {
      output.writeUInt32(10, this.feedsAdtype_);
    }
    if ((this.bitField0_ & 0x80) == 128) {
      output.writeUInt32(12, this.defaultCodeId_);
    }
    if ((this.bitField0_ & 0x100) == 256) {
      output.writeBytes(13, getDefaultCodeBytes());
    }
    if ((this.bitField0_ & 0x200) == 512) {
      output.writeUInt32(15, this.isThirdAd_);
    }
    getUnknownFields().writeTo(output);
  }
  
  /**
   * Sums the tag-plus-value size of each set field, each ad with its length prefix, and the
   * unknown fields, then caches the total. For example, errorCode 1 costs 1 tag byte plus 1 varint
   * byte, so 2 bytes.
   */
  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeUInt64Size(2, this.errorCode_);
    }
    for (int i = 0; i < this.ads_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(3, (MessageLite)this.ads_.get(i));
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeInt64Size(4, this.expirationTime_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeUInt32Size(5, this.impressionTime_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeUInt32Size(6, this.width_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      size += CodedOutputStream.computeUInt32Size(7, this.height_);
    }
    if ((this.bitField0_ & 0x20) == 32) {
      size += CodedOutputStream.computeUInt32Size(8, this.adtype_);
    }
    if ((this.bitField0_ & 0x40) == 64) {
      size += CodedOutputStream.computeUInt32Size(10, this.feedsAdtype_);
    }
    if ((this.bitField0_ & 0x80) == 128) {
      size += CodedOutputStream.computeUInt32Size(12, this.defaultCodeId_);
    }
    if ((this.bitField0_ & 0x100) == 256) {
      size += CodedOutputStream.computeBytesSize(13, getDefaultCodeBytes());
    }
    if ((this.bitField0_ & 0x200) == 512) {
      size += CodedOutputStream.computeUInt32Size(15, this.isThirdAd_);
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }
  
  /**
   * Java serialization hook; the superclass supplies the object that is written in place of this
   * message.
   */
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * Each parse overload delegates to PARSER and throws InvalidProtocolBufferException on malformed
   * input.
   */
  public static YCModel$MobadsResponse parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (YCModel$MobadsResponse)PARSER.parseFrom(data);
  }
  
  public static YCModel$MobadsResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (YCModel$MobadsResponse)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static YCModel$MobadsResponse parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (YCModel$MobadsResponse)PARSER.parseFrom(data);
  }
  
  public static YCModel$MobadsResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (YCModel$MobadsResponse)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static YCModel$MobadsResponse parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (YCModel$MobadsResponse)PARSER.parseFrom(input);
  }
  
  public static YCModel$MobadsResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (YCModel$MobadsResponse)PARSER.parseFrom(input, extensionRegistry);
  }
  
  /**
   * Reads a varint length prefix first, then exactly that many bytes as one message, so several
   * messages can share one stream.
   */
  public static YCModel$MobadsResponse parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (YCModel$MobadsResponse)PARSER.parseDelimitedFrom(input);
  }
  
  public static YCModel$MobadsResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (YCModel$MobadsResponse)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static YCModel$MobadsResponse parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return (YCModel$MobadsResponse)PARSER.parseFrom(input);
  }
  
  public static YCModel$MobadsResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (YCModel$MobadsResponse)PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static YCModel$MobadsResponse$Builder newBuilder()
  {
    return YCModel$MobadsResponse$Builder.create();
  }
  
  public YCModel$MobadsResponse$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  /**
   * Returns a fresh builder preloaded with the prototype's field values, which is how a modified
   * copy is derived.
   */
  public static YCModel$MobadsResponse$Builder newBuilder(YCModel$MobadsResponse prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  public YCModel$MobadsResponse$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  /**
   * Builder variant attached to a parent builder, for editing this message as a nested field.
   */
  protected YCModel$MobadsResponse$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    YCModel$MobadsResponse$Builder builder = new YCModel$MobadsResponse$Builder(parent);
    return builder;
  }
  
  /**
   * Runs after defaultInstance is created and gives it its defaults, so the shared instance reads
   * as an empty message.
   */
  static
  {
    defaultInstance.initFields();
  }
}
