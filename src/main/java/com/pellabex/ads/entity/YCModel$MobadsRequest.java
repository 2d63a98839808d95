/*
 * Defines an immutable protocol buffer message for an ad request. It carries a slot key, SDK
 * version, app, device, network, GPS, client address, dbName, a list of integer ids, two integer
 * flags and user demographic data. Bytes come in through PARSER and the static parseFrom and
 * parseDelimitedFrom overloads, which reach the private stream constructor. That constructor sets
 * a bit in bitField0_ for each present singular field and keeps unrecognized tags in
 * unknownFields. The has methods, getSerializedSize and writeTo all test those same bits, so a
 * field is reported and written only when its bit is set. A message counts as initialized only
 * when app and dbName are present and app is itself initialized.
 */
package com.pellabex.ads.entity;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Values are fixed after construction except for cached forms: the string fields swap between
 * String and ByteString, and the size and initialization checks memoize their results.
 */
public final class YCModel$MobadsRequest extends GeneratedMessage implements YCModel$MobadsRequestOrBuilder {
  /**
   * Field numbers from the message schema. Each wire tag is the field number shifted left by three
   * bits plus the wire type, which gives the parse cases below: field 2, length-delimited, is
   * 2*8+2 = 18.
   */
  public static final int ADSPACEKEY_FIELD_NUMBER = 2;
  public static final int APP_FIELD_NUMBER = 4;
  public static final int CLIENT_IP_FIELD_NUMBER = 8;
  public static final int DB_NAME_FIELD_NUMBER = 9;
  public static final int DEVICE_FIELD_NUMBER = 5;
  public static final int FEEDS_SDK_RENDER_FIELD_NUMBER = 12;
  public static final int GPS_FIELD_NUMBER = 7;
  public static final int NETWORK_FIELD_NUMBER = 6;
  public static final int NO_AD_DEFAULT_IDS_FIELD_NUMBER = 10;
  public static final int NO_DEFAULT_ADS_FIELD_NUMBER = 11;
  public static final int SDK_VERSION_FIELD_NUMBER = 3;
  public static final int USER_DEMOGRAPHIC_FIELD_NUMBER = 13;
  /**
   * Every static parseFrom and parseDelimitedFrom overload delegates to this parser.
   * parsePartialFrom only runs the stream constructor, and the AbstractParser entry points add the
   * initialization check on top.
   */
  public static Parser<YCModel$MobadsRequest> PARSER = new AbstractParser<YCModel$MobadsRequest>() {
      
      public final YCModel$MobadsRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
          return new YCModel$MobadsRequest(input, extensionRegistry);
        }
    };
  /**
   * Built with the no-init constructor, so no parsing happens at class load; its fields are filled
   * by the static block below.
   */
  private static final YCModel$MobadsRequest defaultInstance = new YCModel$MobadsRequest(true);
  private static final long serialVersionUID = 0L;
  /**
   * Tags the parser did not recognize, kept so writeTo emits them again.
   */
  private final UnknownFieldSet unknownFields;
  /**
   * Presence bits for singular fields: 0x1 adspacekey, 0x2 sdkVersion, 0x4 app, 0x8 device, 0x10
   * network, 0x20 gps, 0x40 clientIp, 0x80 dbName, 0x100 noDefaultAds, 0x200 feedsSdkRender, 0x400
   * userDemographic. The repeated id list has no bit here.
   */
  int bitField0_;
  /**
   * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cache for getSerializedSize; -1 means not yet computed.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Holds either a String or the raw ByteString read from the wire; the getters convert lazily and
   * cache the result. clientIp_ and dbName_ work the same way.
   */
  Object adspacekey_;
  YCModel$Version sdkVersion_;
  YCModel$App app_;
  YCModel$Device device_;
  YCModel$Network network_;
  YCModel$Gps gps_;
  Object clientIp_;
  Object dbName_;
  /**
   * The default is an empty list; after parsing it is an unmodifiable list of the ids in the order
   * read.
   */
  List<Integer> noAdDefaultIds_;
  int noDefaultAds_;
  int feedsSdkRender_;
  YCModel$UserDemographic userDemographic_;

  static {
    defaultInstance.initFields();
  }

  /**
   * Starts from the initFields defaults, so absent fields keep default values. It reads tag by tag
   * until tag 0, which marks end of input, or until parseUnknownField reports an end-group tag.
   */
  private YCModel$MobadsRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    boolean done = false;
    // Local flag word used only while parsing. Bit 0x100 here means noAdDefaultIds_ now holds a
    // fresh mutable ArrayList; it is unrelated to the 0x100 bit in bitField0_.
    int mutableBitField0 = 0;
    initFields();
    UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
    try {
      while (!done) {
          int tag = input.readTag();
          switch (tag) {
              case 0:
                  done = true;
                  break;
              default:
                // Declared under default, but a switch body is one scope, so this is the variable
                // assigned in case 26, which sets it to null before use.
                YCModel$Version$Builder versionBuilder;
                  // Unrecognized tags are copied into the unknown field builder; a false return
                  // means an end-group tag, which ends this message.
                  if (!parseUnknownField(input, builder, extensionRegistry, tag)) {
                      done = true;
                  }
                  break;
              // Field 2, length-delimited, kept as raw bytes; getAdspacekey produces the String on
              // demand.
              case 18:
                this.bitField0_ |= 0x1;
                this.adspacekey_ = input.readBytes();
              break;
              // Field 3. If sdkVersion was already seen, the new occurrence is merged into the
              // earlier one instead of replacing it, as protobuf requires for repeated singular
              // message fields. The same pattern follows for app, device, network, gps and
              // userDemographic.
              case 26:
            versionBuilder = null;
            if ((this.bitField0_ & 0x2) == 2) {
              versionBuilder = this.sdkVersion_.toBuilder();
          }
            this.sdkVersion_ = ((YCModel$Version)input.readMessage(YCModel$Version.PARSER, extensionRegistry));
            if (versionBuilder != null) {
            versionBuilder.mergeFrom(this.sdkVersion_);
            this.sdkVersion_ = versionBuilder.buildPartial();
          }
            this.bitField0_ |= 0x2;
            break;
              case 34:
            YCModel$App$Builder appBuilder = null;
            if ((this.bitField0_ & 0x4) == 4) {
              appBuilder = this.app_.toBuilder();
            }
            this.app_ = ((YCModel$App)input.readMessage(YCModel$App.PARSER, extensionRegistry));
            if (appBuilder != null) {
              appBuilder.mergeFrom(this.app_);
            this.app_ = appBuilder.buildPartial();
            }
            this.bitField0_ |= 4;
              break;
              case 42:
            YCModel$Device$Builder deviceBuilder = null;
            if ((this.bitField0_ & 0x8) == 8) {
                deviceBuilder = this.device_.toBuilder();
            }
            this.device_ = ((YCModel$Device)input.readMessage(YCModel$Device.PARSER, extensionRegistry));
            if (deviceBuilder != null) {
              deviceBuilder.mergeFrom(this.device_);
              this.device_ = deviceBuilder.buildPartial();
          }
            this.bitField0_ |= 8;
                  break;
              case 50:
                YCModel$Network$Builder networkBuilder = null;
            if ((this.bitField0_ & 0x10) == 16) {
                networkBuilder = this.network_.toBuilder();
              }
            this.network_ = ((YCModel$Network)input.readMessage(YCModel$Network.PARSER, extensionRegistry));
            if (networkBuilder != null) {
              networkBuilder.mergeFrom(this.network_);
              this.network_ = networkBuilder.buildPartial();
              }
            this.bitField0_ |= 16;
                  break;
              case 58:
                YCModel$Gps$Builder gpsBuilder = null;
                if ((this.bitField0_ & 0x20) == 32) {
                  gpsBuilder = this.gps_.toBuilder();
                }
                this.gps_ = ((YCModel$Gps)input.readMessage(YCModel$Gps.PARSER, extensionRegistry));
                if (gpsBuilder != null) {
                  gpsBuilder.mergeFrom(this.gps_);
                  this.gps_ = gpsBuilder.buildPartial();
                }
                this.bitField0_ |= 32;
                  break; 
              // Fields 8 and 9 are stored as bytes, like adspacekey.
              case 66:
                this.bitField0_ |= 64;
                this.clientIp_ = input.readBytes();
              break;
              case 74:
                this.bitField0_ |= 128;
                this.dbName_ = input.readBytes();
              break;
              // Wire type 2: a varint length, then back-to-back varints. pushLimit confines reads
              // to that length so the loop stops at the block's end, and popLimit restores the
              // outer limit. A length of 3 holding 05 AC 02 yields ids 5 and 300.
              case 82:
                // packed encoding of no_ad_default_ids
                int oldLimit = input.pushLimit(input.readRawVarint32());
                // The default list is replaced by an ArrayList only once, and only if the block is
                // non-empty. A zero-length block leaves the default empty list alone, and the loop
                // below does nothing.
                if ((mutableBitField0 & 0x100) != 256) {
                  if (input.getBytesUntilLimit() > 0) {
                    this.noAdDefaultIds_ = new ArrayList();
                    mutableBitField0 |= 256;
                  }
                }
                while (input.getBytesUntilLimit() > 0) {
                  this.noAdDefaultIds_.add(Integer.valueOf(input.readUInt32()));
                }
                  input.popLimit(oldLimit);
                  break;
              // Field 10 in unpacked form, one varint per tag. Both forms append to the same list,
              // so a stream that mixes them keeps every value in arrival order.
              case 80:
                if ((mutableBitField0 & 0x100) != 256) {
                  this.noAdDefaultIds_ = new ArrayList();
                  mutableBitField0 |= 256;
                }
                this.noAdDefaultIds_.add(Integer.valueOf(input.readUInt32()));
              break;
              // Fields 11 and 12 are plain int32 varints.
              case 88:
                this.bitField0_ |= 256;
                this.noDefaultAds_ = input.readInt32();
              break;
              case 96:
                this.bitField0_ |= 512;
                this.feedsSdkRender_ = input.readInt32();
              break;
              case 106:
                YCModel$UserDemographic$Builder userDemographicBuilder = null;
                if ((this.bitField0_ & 0x400) == 1024) {
                    userDemographicBuilder = this.userDemographic_.toBuilder();
                }
                this.userDemographic_ = ((YCModel$UserDemographic)input.readMessage(YCModel$UserDemographic.PARSER, extensionRegistry));
                if (userDemographicBuilder != null) {
                  userDemographicBuilder.mergeFrom(this.userDemographic_);
              this.userDemographic_ = userDemographicBuilder.buildPartial();
                }
                this.bitField0_ |= 1024;
              break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // Attaches the partly filled message to the exception so callers can see what was read
        // before the failure.
        throw e.setUnfinishedMessage(this);
      }
      catch (IOException e)
      {
        // Other I/O errors are rewrapped the same way, so parsing only throws
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        // Runs on success and failure alike. It freezes the id list only if parsing replaced it,
        // and it assigns the final unknownFields on every path.
        if ((mutableBitField0 & 0x100) == 256) {
          this.noAdDefaultIds_ = Collections.unmodifiableList(this.noAdDefaultIds_);
        }
        this.unknownFields = builder.build();
        makeExtensionsImmutable();
      }
  }

  /**
   * Takes the builder's unknown fields; no other field is assigned here.
   */
  YCModel$MobadsRequest(GeneratedMessage.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Used only for defaultInstance. The flag is ignored, and the fields are set afterwards by the
   * static initFields call.
   */
  private YCModel$MobadsRequest(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static YCModel$MobadsRequest getDefaultInstance() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return YCModel.internal_static_com_pellabex_ads_entity_MobadsRequest_descriptor;
  }

  /**
   * Sets protobuf defaults: empty strings, zero ints, an empty id list and each sub-message's
   * default instance, so getters return a value rather than null for absent fields.
   */
  private void initFields() {
    this.adspacekey_ = "";
    this.sdkVersion_ = YCModel$Version.getDefaultInstance();
    this.app_ = YCModel$App.getDefaultInstance();
    this.device_ = YCModel$Device.getDefaultInstance();
    this.network_ = YCModel$Network.getDefaultInstance();
    this.gps_ = YCModel$Gps.getDefaultInstance();
    this.clientIp_ = "";
    this.dbName_ = "";
    this.noAdDefaultIds_ = Collections.emptyList();
    this.noDefaultAds_ = 0;
    this.feedsSdkRender_ = 0;
    this.userDemographic_ = YCModel$UserDemographic.getDefaultInstance();
  }

  public static YCModel$MobadsRequest$Builder newBuilder() {
    return YCModel$MobadsRequest$Builder.create();
  }

  /**
   * Copies prototype into a fresh builder through mergeFrom.
   */
  public static YCModel$MobadsRequest$Builder newBuilder(YCModel$MobadsRequest prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * one another in one stream.
   */
  public static YCModel$MobadsRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return (YCModel$MobadsRequest)PARSER.parseDelimitedFrom(input);
  }

  public static YCModel$MobadsRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (YCModel$MobadsRequest)PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static YCModel$MobadsRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return (YCModel$MobadsRequest)PARSER.parseFrom(data);
  }

  public static YCModel$MobadsRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (YCModel$MobadsRequest)PARSER.parseFrom(data, extensionRegistry);
  }

  public static YCModel$MobadsRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return (YCModel$MobadsRequest)PARSER.parseFrom(input);
  }

  public static YCModel$MobadsRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (YCModel$MobadsRequest)PARSER.parseFrom(input, extensionRegistry);
  }

  public static YCModel$MobadsRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return (YCModel$MobadsRequest)PARSER.parseFrom(input);
  }

  public static YCModel$MobadsRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (YCModel$MobadsRequest)PARSER.parseFrom(input, extensionRegistry);
  }

  public static YCModel$MobadsRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (YCModel$MobadsRequest)PARSER.parseFrom(data);
  }

  public static YCModel$MobadsRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (YCModel$MobadsRequest)PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * Decodes stored bytes on the first call. The String replaces the bytes only when they are valid
   * UTF-8, so malformed input is decoded again on each call and its original bytes remain for
   * writeTo.
   */
  public final String getAdspacekey() {
    Object ref = this.adspacekey_;
    String s;
    if ((ref instanceof String)) {
      s = (String)ref;
    }
    else
    {
      ByteString bytes = (ByteString)ref;
      s = bytes.toStringUtf8();
      if (bytes.isValidUtf8()) {
        this.adspacekey_ = s;
      }
    }
    return s;
  }

  /**
   * The reverse cache: a stored String is encoded to UTF-8 once and the ByteString is kept, which
   * getSerializedSize and writeTo then use.
   */
  public final ByteString getAdspacekeyBytes()
  {
    Object ref = this.adspacekey_;
    ByteString bytes;
    if ((ref instanceof String)) {
      bytes = ByteString.copyFromUtf8((String)ref);
      this.adspacekey_ = bytes;
    }
    else
    {
      bytes = (ByteString)ref;
    }
    return bytes;
  }

  public final YCModel$App getApp()
  {
    return this.app_;
  }

  public final YCModel$AppOrBuilder getAppOrBuilder()
  {
    return this.app_;
  }

  public final String getClientIp()
  {
    Object ref = this.clientIp_;
    String s;
    if ((ref instanceof String)) {
      s = (String)ref;
    }
    else
    {
      ByteString bytes = (ByteString)ref;
      s = bytes.toStringUtf8();
      if (bytes.isValidUtf8()) {
        this.clientIp_ = s;
      }
    }
    return s;
  }

  public final ByteString getClientIpBytes()
  {
    Object ref = this.clientIp_;
    ByteString bytes;
    if ((ref instanceof String)) {
      bytes = ByteString.copyFromUtf8((String)ref);
      this.clientIp_ = bytes;
    }
    else
    {
      bytes = (ByteString)ref;
    }
    return bytes;
  }

  public final String getDbName()
  {
    Object ref = this.dbName_;
    String s;
    if ((ref instanceof String)) {
      s = (String)ref;
    }
    else
    {
      ByteString bytes = (ByteString)ref;
      s = bytes.toStringUtf8();
      if (bytes.isValidUtf8()) {
        this.dbName_ = s;
      }
    }
    return s;
  }

  public final ByteString getDbNameBytes()
  {
    Object ref = this.dbName_;
    ByteString bytes;
    if ((ref instanceof String)) {
      bytes = ByteString.copyFromUtf8((String)ref);
      this.dbName_ = bytes;
    }
    else
    {
      bytes = (ByteString)ref;
    }
    return bytes;
  }

  public final YCModel$MobadsRequest getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public final YCModel$Device getDevice()
  {
    return this.device_;
  }

  public final YCModel$DeviceOrBuilder getDeviceOrBuilder()
  {
    return this.device_;
  }

  public final int getFeedsSdkRender()
  {
    return this.feedsSdkRender_;
  }

  public final YCModel$Gps getGps()
  {
    return this.gps_;
  }

  public final YCModel$GpsOrBuilder getGpsOrBuilder()
  {
    return this.gps_;
  }

  public final YCModel$Network getNetwork()
  {
    return this.network_;
  }

  public final YCModel$NetworkOrBuilder getNetworkOrBuilder()
  {
    return this.network_;
  }

  /**
   * Throws IndexOutOfBoundsException for an index outside 0 to count-1, from the list's get.
   */
  public final int getNoAdDefaultIds(int index)
  {
    return ((Integer)this.noAdDefaultIds_.get(index)).intValue();
  }

  public final int getNoAdDefaultIdsCount()
  {
    return this.noAdDefaultIds_.size();
  }

  /**
   * Returns the stored list itself, not a copy.
   */
  public final List<Integer> getNoAdDefaultIdsList()
  {
    return this.noAdDefaultIds_;
  }

  public final int getNoDefaultAds()
  {
    return this.noDefaultAds_;
  }

  public final Parser<YCModel$MobadsRequest> getParserForType()
  {
    return PARSER;
  }

  public final YCModel$Version getSdkVersion()
  {
    return this.sdkVersion_;
  }

  public final YCModel$VersionOrBuilder getSdkVersionOrBuilder()
  {
    return this.sdkVersion_;
  }

  /**
   * Sums the encoded size of each present field plus the unknown fields and caches the total,
   * which is sound because the field values do not change after construction.
   */
  public final int getSerializedSize()
  {
    int size = 0;
    int memoizedSize = this.memoizedSerializedSize;
    if (memoizedSize != -1) {
        return memoizedSize;
    }
    // computeBytesSize counts tag, length prefix and data: a 5-byte key under field 2 gives 1 + 1
    // + 5 = 7.
    if ((this.bitField0_ & 0x1) == 1) {
      size = 0 + CodedOutputStream.computeBytesSize(2, getAdspacekeyBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeMessageSize(3, this.sdkVersion_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeMessageSize(4, this.app_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeMessageSize(5, this.device_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      size += CodedOutputStream.computeMessageSize(6, this.network_);
    }
    if ((this.bitField0_ & 0x20) == 32) {
      size += CodedOutputStream.computeMessageSize(7, this.gps_);
    }
    if ((this.bitField0_ & 0x40) == 64) {
      size += CodedOutputStream.computeBytesSize(8, getClientIpBytes());
    }
    if ((this.bitField0_ & 0x80) == 128) {
      size += CodedOutputStream.computeBytesSize(9, getDbNameBytes());
    }
    // The id list is sized the way writeTo writes it, as one tagged varint per element, not as a
    // packed block.
    int dataSize = 0;
    for (int index = 0;; index++)
    {
      // The loop leaves through this branch once every id has been sized; the rest of the size
      // computation lives inside it.
      if (index >= this.noAdDefaultIds_.size())
      {
        // one tag byte per repeated no_ad_default_ids element
        size = size + dataSize + 1 * getNoAdDefaultIdsList().size();
        if ((this.bitField0_ & 0x100) == 256) {
          size += CodedOutputStream.computeInt32Size(11, this.noDefaultAds_);
        }
        if ((this.bitField0_ & 0x200) == 512) {
          size += CodedOutputStream.computeInt32Size(12, this.feedsSdkRender_);
        }
        if ((this.bitField0_ & 0x400) == 1024) {
          size += CodedOutputStream.computeMessageSize(13, this.userDemographic_);
        }
        // Unknown fields are counted too, since writeTo emits them again.
        memoizedSize = size + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = memoizedSize;
        return memoizedSize;
      }
      // Adds each id's varint length without its tag: 1 byte below 128, 2 below 16384, up to 5.
      // Ids 5 and 300 give dataSize 3, and the list then adds 3 + 2 tag bytes = 5.
      dataSize += CodedOutputStream.computeUInt32SizeNoTag(((Integer)this.noAdDefaultIds_.get(index)).intValue());
    }
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  public final YCModel$UserDemographic getUserDemographic()
  {
    return this.userDemographic_;
  }

  public final YCModel$UserDemographicOrBuilder getUserDemographicOrBuilder()
  {
    return this.userDemographic_;
  }

  public final boolean hasAdspacekey()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public final boolean hasApp()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public final boolean hasClientIp()
  {
    return (this.bitField0_ & 0x40) == 64;
  }

  public final boolean hasDbName()
  {
    return (this.bitField0_ & 0x80) == 128;
  }

  public final boolean hasDevice()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  public final boolean hasFeedsSdkRender()
  {
    return (this.bitField0_ & 0x200) == 512;
  }

  public final boolean hasGps()
  {
    return (this.bitField0_ & 0x20) == 32;
  }

  public final boolean hasNetwork()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  public final boolean hasNoDefaultAds()
  {
    return (this.bitField0_ & 0x100) == 256;
  }

  public final boolean hasSdkVersion()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public final boolean hasUserDemographic()
  {
    return (this.bitField0_ & 0x400) == 1024;
  }

  /**
   * Binds reflection accessors for this class and its Builder on first use.
   */
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return YCModel.internal_static_com_pellabex_ads_entity_MobadsRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(YCModel$MobadsRequest.class, YCModel$MobadsRequest$Builder.class);
  }

  /**
   * Required fields: app and dbName must be present and app must report itself initialized. The
   * other sub-messages are not checked. The answer is memoized, false included.
   */
  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    if (!hasApp()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasDbName()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!getApp().isInitialized()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public final YCModel$MobadsRequest$Builder newBuilderForType()
  {
    return newBuilder();
  }

  /**
   * Creates a builder tied to a parent builder, for editing this message as a nested field.
   */
  protected final YCModel$MobadsRequest$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new YCModel$MobadsRequest$Builder(parent);
  }

  /**
   * Returns a new builder merged with this message's fields.
   */
  public final YCModel$MobadsRequest$Builder toBuilder()
  {
    return newBuilder(this);
  }

  /**
   * Delegates to GeneratedMessage, which supplies the replacement object used for Java
   * serialization.
   */
  protected final Object writeReplace() throws java.io.ObjectStreamException
  {
    return super.writeReplace();
  }

  /**
   * Fields are emitted in field-number order, matching getSerializedSize term for term, so a
   * change to one needs the same change to the other.
   */
  public final void writeTo(CodedOutputStream output)
      throws IOException
  {
    // Computes and caches the sizes before writing; writeMessage uses each sub-message's size as
    // its length prefix.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(2, getAdspacekeyBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeMessage(3, this.sdkVersion_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeMessage(4, this.app_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeMessage(5, this.device_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeMessage(6, this.network_);
    }
    if ((this.bitField0_ & 0x20) == 32) {
      output.writeMessage(7, this.gps_);
    }
    if ((this.bitField0_ & 0x40) == 64) {
      output.writeBytes(8, getClientIpBytes());
    }
    if ((this.bitField0_ & 0x80) == 128) {
      output.writeBytes(9, getDbNameBytes());
    }
    // Ids are written unpacked, one tag per value, though the parser also accepts the packed form.
    for (int index = 0; index < this.noAdDefaultIds_.size(); index++) {
      output.writeUInt32(10, ((Integer)this.noAdDefaultIds_.get(index)).intValue());
    }
    if ((this.bitField0_ & 0x100) == 256) {
      output.writeInt32(11, this.noDefaultAds_);
    }
    if ((this.bitField0_ & 0x200) == 512) {
      output.writeInt32(12, this.feedsSdkRender_);
    }
    if ((this.bitField0_ & 0x400) == 1024) {
      output.writeMessage(13, this.userDemographic_);
    }
    // Unknown fields go last, after all known fields.
    getUnknownFields().writeTo(output);
  }
}
