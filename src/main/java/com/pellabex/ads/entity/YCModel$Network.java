/*
 * Holds an immutable network description: connection type, operator type, a cellular id and a list
 * of WiFi access points. The parsing constructor reads tags until end of input, sets a presence
 * bit in bitField0_ for each singular field it accepts and sends unrecognised enum numbers and
 * unknown tags to unknownFields. getSerializedSize and writeTo check the same presence bits in the
 * same field order, and writeTo computes and memoizes the size before writing. cellularId_ holds
 * either a String or a ByteString, and each getter swaps in its own form on first use.
 */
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

public final class YCModel$Network
  extends GeneratedMessage
  implements YCModel$NetworkOrBuilder
{
  /**
   * Wire field numbers; tags in the parser and the writer are built from these.
   */
  public static final int CELLULAR_ID_FIELD_NUMBER = 4;
  public static final int CONNECTION_TYPE_FIELD_NUMBER = 2;
  public static final int OPERATOR_TYPE_FIELD_NUMBER = 3;
  public static final int WIFI_APS_FIELD_NUMBER = 5;
  private static final long serialVersionUID = 0L;
  /**
   * Each parse call builds a fresh instance through the parsing constructor, which attaches any
   * partly read message to the exception it throws.
   */
  public static Parser<YCModel$Network> PARSER = new com.google.protobuf.AbstractParser<YCModel$Network>() {
    /**
     * Parser of Network: reads one message from the input.
     */
    public YCModel$Network parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new YCModel$Network(input, extensionRegistry);
    }
  };
  /**
   * Built with the constructor that sets no fields; initFields is applied in the static block
   * below because the constructor leaves the fields null.
   */
  private static final YCModel$Network defaultInstance = new YCModel$Network(true);
  /**
   * Presence bits: 0x1 connectionType_, 0x2 operatorType_, 0x4 cellularId_; the repeated wifiAps_
   * has no bit and is judged by its size.
   */
  int bitField0_;
  /**
   * Either a String or a ByteString; getCellularId and getCellularIdBytes convert it in place.
   */
  Object cellularId_;
  YCModel$Network$ConnectionType connectionType_;
  /**
   * -1 means not yet computed, 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; any other value is the cached byte count.
   */
  private int memoizedSerializedSize = -1;
  YCModel$Network$OperatorType operatorType_;
  private final UnknownFieldSet unknownFields;
  List<YCModel$WiFiAp> wifiAps_;
  
  static
  {
    defaultInstance.initFields();
  }
  
  YCModel$Network(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Defaults are set first, so a field absent from the input reads as its default value with its
    // presence bit clear.
    initFields();
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    // bit 0x8 marks that wifiAps_ has been replaced by a mutable list
    int mutableBits = 0;
    try
    {
      boolean done = false;
      while (!done)
      {
        // A tag is (field number << 3) | wire type: 16 is field 2 varint, 24 field 3 varint, 34
        // field 4 length-delimited, 42 field 5 length-delimited; 0 marks end of input.
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          done = true;
          break;
        case 16: 
        {
          int rawConnectionType = input.readEnum();
          YCModel$Network$ConnectionType connectionType = YCModel$Network$ConnectionType.valueOf(rawConnectionType);
          // An unrecognised number, for example 7, is kept as a varint on field 2 in the unknown
          // fields so it is written back out; the presence bit stays clear.
          if (connectionType == null) {
            unknownFieldsBuilder.mergeVarintField(2, rawConnectionType);
          } else {
            this.bitField0_ |= 0x1;
            this.connectionType_ = connectionType;
          }
          break;
        }
        case 24: 
        {
          int rawOperatorType = input.readEnum();
          YCModel$Network$OperatorType operatorType = YCModel$Network$OperatorType.valueOf(rawOperatorType);
          if (operatorType == null) {
            unknownFieldsBuilder.mergeVarintField(3, rawOperatorType);
          } else {
            this.bitField0_ |= 0x2;
            this.operatorType_ = operatorType;
          }
          break;
        }
        case 34: 
        {
          // Stored as raw bytes; decoding to a String waits until getCellularId is called.
          ByteString cellularId = input.readBytes();
          this.bitField0_ |= 0x4;
          this.cellularId_ = cellularId;
          break;
        }
        case 42: 
          // On the first WiFi entry the shared empty list from initFields is replaced by a private
          // ArrayList; later entries append to it.
          if ((mutableBits & 0x8) != 8)
          {
            this.wifiAps_ = new ArrayList<YCModel$WiFiAp>();
            mutableBits |= 8;
          }
          this.wifiAps_.add((YCModel$WiFiAp)input.readMessage(YCModel$WiFiAp.PARSER, extensionRegistry));
          break;
        default: 
          // parseUnknownField returns false for a tag that ends a group, which stops parsing here.
          if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
            done = true;
          }
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaches the fields read so far to the exception.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and on failure, so the list is always unmodifiable and the final
      // unknownFields is always assigned.
      if ((mutableBits & 0x8) == 8) {
        this.wifiAps_ = Collections.unmodifiableList(this.wifiAps_);
      }
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  /**
   * Takes field values from the builder through the superclass; only the unknown fields are copied
   * here.
   */
  YCModel$Network(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  
  /**
   * Leaves every field null; used only for defaultInstance, which the static block then
   * initializes.
   */
  private YCModel$Network(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  public static YCModel$Network getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return YCModel.internal_static_com_pellabex_ads_entity_Network_descriptor;
  }
  
  private void initFields()
  {
    // Defaults: the zero-numbered constants of both enums, an empty id and an empty list.
    this.connectionType_ = YCModel$Network$ConnectionType.CONNCTION_UNKNOWN;
    this.operatorType_ = YCModel$Network$OperatorType.UNKNOWN_OPERATOR;
    this.cellularId_ = "";
    this.wifiAps_ = Collections.emptyList();
  }
  
  public static YCModel$Network$Builder newBuilder()
  {
    return YCModel$Network$Builder.create();
  }
  
  public static YCModel$Network$Builder newBuilder(YCModel$Network prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  public static YCModel$Network parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (YCModel$Network)PARSER.parseDelimitedFrom(input);
  }
  
  public static YCModel$Network parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (YCModel$Network)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static YCModel$Network parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (YCModel$Network)PARSER.parseFrom(data);
  }
  
  public static YCModel$Network parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (YCModel$Network)PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static YCModel$Network parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return (YCModel$Network)PARSER.parseFrom(input);
  }
  
  public static YCModel$Network parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (YCModel$Network)PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static YCModel$Network parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return (YCModel$Network)PARSER.parseFrom(input);
  }
  
  public static YCModel$Network parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (YCModel$Network)PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static YCModel$Network parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (YCModel$Network)PARSER.parseFrom(data);
  }
  
  public static YCModel$Network parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (YCModel$Network)PARSER.parseFrom(data, extensionRegistry);
  }
  
  /**
   * Decodes stored bytes as UTF-8; the String is cached only if the bytes are valid UTF-8, so
   * malformed bytes stay raw and are written back unchanged.
   */
  public final String getCellularId()
  {
    Object ref = this.cellularId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    if (bytes.isValidUtf8()) {
      this.cellularId_ = str;
    }
    return str;
  }
  
  public final ByteString getCellularIdBytes()
  {
    Object ref = this.cellularId_;
    if ((ref instanceof String))
    {
      // Encodes the String once and caches the bytes; a later getCellularId decodes them and
      // caches the String again.
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.cellularId_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }
  
  public final YCModel$Network$ConnectionType getConnectionType()
  {
    return this.connectionType_;
  }
  
  public final YCModel$Network getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public final YCModel$Network$OperatorType getOperatorType()
  {
    return this.operatorType_;
  }
  
  public final Parser<YCModel$Network> getParserForType()
  {
    return PARSER;
  }
  
  /**
   * The size is computed once and then returned from memoizedSerializedSize, which is safe because
   * the message does not change after construction.
   */
  public final int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    int j;
    if (i != -1)
    {
      j = i;
      return j;
    }
    int k = 0;
    // Counts only fields whose presence bit is set; OTHER_OPERATOR, number 99, adds one tag byte
    // plus a one-byte varint, since 99 is below 128, for 2 bytes.
    if ((0x1 & this.bitField0_) == 1) {
      k += CodedOutputStream.computeEnumSize(2, this.connectionType_.getNumber());
    }
    if ((0x2 & this.bitField0_) == 2) {
      k += CodedOutputStream.computeEnumSize(3, this.operatorType_.getNumber());
    }
    if ((0x4 & this.bitField0_) == 4) {
      k += CodedOutputStream.computeBytesSize(4, getCellularIdBytes());
    }
    // Each WiFi entry adds its tag, its length prefix and its own size; once the loop has covered
    // the list, the unknown fields are added and the total is cached.
    for (int m = 0;; m++)
    {
      if (m >= this.wifiAps_.size())
      {
        j = k + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = j;
        return j;
      }
      k += CodedOutputStream.computeMessageSize(5, (MessageLite)this.wifiAps_.get(m));
    }
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  public final YCModel$WiFiAp getWifiAps(int index)
  {
    // An index outside 0 to count minus 1 throws IndexOutOfBoundsException from List.get.
    return (YCModel$WiFiAp)this.wifiAps_.get(index);
  }
  
  public final int getWifiApsCount()
  {
    return this.wifiAps_.size();
  }
  
  public final List<YCModel$WiFiAp> getWifiApsList()
  {
    return this.wifiAps_;
  }
  
  public final YCModel$WiFiApOrBuilder getWifiApsOrBuilder(int index)
  {
    return (YCModel$WiFiApOrBuilder)this.wifiAps_.get(index);
  }
  
  public final List<? extends YCModel$WiFiApOrBuilder> getWifiApsOrBuilderList()
  {
    // Returns the same unmodifiable list as getWifiApsList.
    return this.wifiAps_;
  }
  
  public final boolean hasCellularId()
  {
    return (0x4 & this.bitField0_) == 4;
  }
  
  public final boolean hasConnectionType()
  {
    return (0x1 & this.bitField0_) == 1;
  }
  
  public final boolean hasOperatorType()
  {
    return (0x2 & this.bitField0_) == 2;
  }
  
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Binds reflective field access to this class and its builder on first use.
    return YCModel.internal_static_com_pellabex_ads_entity_Network_fieldAccessorTable.ensureFieldAccessorsInitialized(YCModel$Network.class, YCModel$Network$Builder.class);
  }
  
  /**
   * No field is required, so the answer is always true; it is still cached in
   * memoizedIsInitialized.
   */
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1) {
      return initialized == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public final YCModel$Network$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  protected final YCModel$Network$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new YCModel$Network$Builder(parent);
  }
  
  public final YCModel$Network$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization is delegated to the superclass.
    return super.writeReplace();
  }
  
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills the size caches, including those of the nested WiFi messages, which writeMessage reads
    // for their length prefixes.
    getSerializedSize();
    // Writes fields in number order 2, 3, 4, 5 and then the unknown fields, using the same
    // presence checks as getSerializedSize so the byte count matches what is written.
    if ((0x1 & this.bitField0_) == 1) {
      output.writeEnum(2, this.connectionType_.getNumber());
    }
    if ((0x2 & this.bitField0_) == 2) {
      output.writeEnum(3, this.operatorType_.getNumber());
    }
    if ((0x4 & this.bitField0_) == 4) {
      output.writeBytes(4, getCellularIdBytes());
    }
    for (int i = 0;; i++)
    {
      if (i >= this.wifiAps_.size())
      {
        getUnknownFields().writeTo(output);
        break;
      }
      output.writeMessage(5, (MessageLite)this.wifiAps_.get(i));
    }
  }
}
