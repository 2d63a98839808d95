package com.pellabex.ads.entity;

/**
 * Builder of UdId.
 */
public final class YCModel$UdId$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<YCModel$UdId$Builder> {
  private int bitField0_;
  private java.lang.Object idfa_ = "";
  private java.lang.Object imei_ = "";
  private java.lang.Object mac_ = "";
  private java.lang.Object imeiMd5_ = "";
  private java.lang.Object androidId_ = "";
  private java.lang.Object advertisingId_ = "";

  private YCModel$UdId$Builder() {
  }

  /**
   * Called by newBuilderForType(parent). The parent is GeneratedMessage.BuilderParent, which is
   * protected to code outside a message class, so it is not kept: this builder hands out no
   * nested builders, so it has no changes to report to a parent.
   */
  YCModel$UdId$Builder(Object parent) {
  }

  static YCModel$UdId$Builder create() {
    return new YCModel$UdId$Builder();
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_UdId_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$UdId.class, YCModel$UdId$Builder.class);
  }

  public YCModel$UdId getDefaultInstanceForType() {
    return YCModel$UdId.getDefaultInstance();
  }

  public YCModel$UdId build() {
    YCModel$UdId result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies the fields into a new message without the check for required fields. */
  public YCModel$UdId buildPartial() {
    YCModel$UdId result = new YCModel$UdId(this);
    result.idfa_ = idfa_;
    result.imei_ = imei_;
    result.mac_ = mac_;
    result.imeiMd5_ = imeiMd5_;
    result.androidId_ = androidId_;
    result.advertisingId_ = advertisingId_;
    result.bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  /** Set fields of other replace these, messages merge and lists append. */
  public YCModel$UdId$Builder mergeFrom(YCModel$UdId other) {
    if (other == YCModel$UdId.getDefaultInstance()) {
      return this;
    }
    if (other.hasIdfa()) {
      idfa_ = other.idfa_;
      bitField0_ |= 0x1;
    }
    if (other.hasImei()) {
      imei_ = other.imei_;
      bitField0_ |= 0x2;
    }
    if (other.hasMac()) {
      mac_ = other.mac_;
      bitField0_ |= 0x4;
    }
    if (other.hasImeiMd5()) {
      imeiMd5_ = other.imeiMd5_;
      bitField0_ |= 0x8;
    }
    if (other.hasAndroidId()) {
      androidId_ = other.androidId_;
      bitField0_ |= 0x10;
    }
    if (other.hasAdvertisingId()) {
      advertisingId_ = other.advertisingId_;
      bitField0_ |= 0x20;
    }
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }

  public YCModel$UdId$Builder setAndroidId(java.lang.String value) {
    bitField0_ |= 0x10;
    androidId_ = value;
    onChanged();
    return this;
  }
}
