/*
 * Builds YCModel$Device messages: each setter records a value and marks it present in bitField0_,
 * and buildPartial hands the values and mask to a new message. mergeFrom copies only the fields
 * present in another Device. It merges the three nested messages into one already held here
 * instead of replacing it, and takes plain values and enums as they come. build never fails, since
 * YCModel$Device.isInitialized always returns true.
 */
package com.pellabex.ads.entity;

/**
 * Builder of Device.
 */
public final class YCModel$Device$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<YCModel$Device$Builder> {
  /**
   * Presence bits: 0x1 deviceType, 0x2 osType, 0x4 osVersion, 0x8 vendor, 0x10 model, 0x20 udid,
   * 0x40 screenSize; YCModel$Device reads the same positions in its has-methods, writeTo and
   * getSerializedSize.
   */
  private int bitField0_;
  /**
   * These defaults match the message's initFields, so an unset field reads the same on either
   * side.
   */
  private YCModel$Device$DeviceType deviceType_ = YCModel$Device$DeviceType.PHONE;
  private YCModel$Device$OsType osType_ = YCModel$Device$OsType.ANDROID;
  private YCModel$Version osVersion_ = YCModel$Version.getDefaultInstance();
  private com.google.protobuf.ByteString vendor_ = com.google.protobuf.ByteString.EMPTY;
  private com.google.protobuf.ByteString model_ = com.google.protobuf.ByteString.EMPTY;
  private YCModel$UdId udid_ = YCModel$UdId.getDefaultInstance();
  private YCModel$Size screenSize_ = YCModel$Size.getDefaultInstance();

  private YCModel$Device$Builder() {
  }

  /**
   * Called by newBuilderForType(parent). The parent is GeneratedMessage.BuilderParent, which is
   * protected to code outside a message class, so it is not kept: this builder hands out no
   * nested builders, so it has no changes to report to a parent.
   */
  YCModel$Device$Builder(Object parent) {
  }

  static YCModel$Device$Builder create() {
    return new YCModel$Device$Builder();
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_Device_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$Device.class, YCModel$Device$Builder.class);
  }

  public YCModel$Device getDefaultInstanceForType() {
    return YCModel$Device.getDefaultInstance();
  }

  public YCModel$Device build() {
    YCModel$Device result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies the fields into a new message without the check for required fields. */
  public YCModel$Device buildPartial() {
    // Values are handed over by reference; ByteString and the nested messages are immutable, so
    // sharing them leaves builder and message independent.
    YCModel$Device result = new YCModel$Device(this);
    result.deviceType_ = deviceType_;
    result.osType_ = osType_;
    result.osVersion_ = osVersion_;
    result.vendor_ = vendor_;
    result.model_ = model_;
    result.udid_ = udid_;
    result.screenSize_ = screenSize_;
    result.bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  /** Set fields of other replace these, messages merge and lists append. */
  public YCModel$Device$Builder mergeFrom(YCModel$Device other) {
    if (other == YCModel$Device.getDefaultInstance()) {
      return this;
    }
    if (other.hasDeviceType()) {
      deviceType_ = other.deviceType_;
      bitField0_ |= 0x1;
    }
    if (other.hasOsType()) {
      osType_ = other.osType_;
      bitField0_ |= 0x2;
    }
    if (other.hasOsVersion()) {
      // With no osVersion held yet, the incoming instance is taken whole; with one held, the
      // result is a new Version in which the incoming set fields win and fields it leaves unset
      // keep their held values.
      osVersion_ = (bitField0_ & 0x4) == 0 ? other.osVersion_
          : YCModel$Version.newBuilder(osVersion_).mergeFrom(other.osVersion_).buildPartial();
      bitField0_ |= 0x4;
    }
    if (other.hasVendor()) {
      vendor_ = other.vendor_;
      bitField0_ |= 0x8;
    }
    if (other.hasModel()) {
      model_ = other.model_;
      bitField0_ |= 0x10;
    }
    if (other.hasUdid()) {
      // udid and screenSize merge the same way as osVersion, using bits 0x20 and 0x40.
      udid_ = (bitField0_ & 0x20) == 0 ? other.udid_
          : YCModel$UdId.newBuilder(udid_).mergeFrom(other.udid_).buildPartial();
      bitField0_ |= 0x20;
    }
    if (other.hasScreenSize()) {
      screenSize_ = (bitField0_ & 0x40) == 0 ? other.screenSize_
          : YCModel$Size.newBuilder(screenSize_).mergeFrom(other.screenSize_).buildPartial();
      bitField0_ |= 0x40;
    }
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }

  /**
   * Setting a value marks it present even when it equals the default, so setDeviceType(PHONE)
   * makes writeTo emit field 1, while never calling it emits nothing.
   */
  public YCModel$Device$Builder setDeviceType(YCModel$Device$DeviceType value) {
    bitField0_ |= 0x1;
    deviceType_ = value;
    onChanged();
    return this;
  }

  public YCModel$Device$Builder setOsType(YCModel$Device$OsType value) {
    bitField0_ |= 0x2;
    osType_ = value;
    onChanged();
    return this;
  }

  public YCModel$Device$Builder setOsVersion(YCModel$Version value) {
    bitField0_ |= 0x4;
    osVersion_ = value;
    onChanged();
    return this;
  }

  /**
   * vendor and model are raw bytes; no character decoding happens at this level.
   */
  public YCModel$Device$Builder setVendor(com.google.protobuf.ByteString value) {
    bitField0_ |= 0x8;
    vendor_ = value;
    onChanged();
    return this;
  }

  public YCModel$Device$Builder setModel(com.google.protobuf.ByteString value) {
    bitField0_ |= 0x10;
    model_ = value;
    onChanged();
    return this;
  }

  public YCModel$Device$Builder setUdid(YCModel$UdId value) {
    bitField0_ |= 0x20;
    udid_ = value;
    onChanged();
    return this;
  }

  public YCModel$Device$Builder setScreenSize(YCModel$Size value) {
    bitField0_ |= 0x40;
    screenSize_ = value;
    onChanged();
    return this;
  }
}
