/*
 * Gathers request fields with presence bits, then copies them into a new MobadsRequest. Setters
 * overwrite their field and set a bit. mergeFrom overwrites scalars and strings, merges nested
 * messages field by field and appends to the id list. build() runs the message's initialization
 * check after buildPartial and throws when it fails.
 */
package com.pellabex.ads.entity;

/**
 * Builder of MobadsRequest; app and db_name are required by build().
 */
public final class YCModel$MobadsRequest$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<YCModel$MobadsRequest$Builder> {
  /**
   * Presence bits: 0x1 adspacekey, 0x2 sdk version, 0x4 app, 0x8 device, 0x10 network, 0x20 gps,
   * 0x40 client IP, 0x80 db name, 0x100 no-default-ads, 0x200 feeds SDK render, 0x400 user
   * demographic. The repeated id list has no bit.
   */
  private int bitField0_;
  private java.lang.Object adspacekey_ = "";
  private YCModel$Version sdkVersion_ = YCModel$Version.getDefaultInstance();
  private YCModel$App app_ = YCModel$App.getDefaultInstance();
  private YCModel$Device device_ = YCModel$Device.getDefaultInstance();
  private YCModel$Network network_ = YCModel$Network.getDefaultInstance();
  private YCModel$Gps gps_ = YCModel$Gps.getDefaultInstance();
  private java.lang.Object clientIp_ = "";
  private java.lang.Object dbName_ = "";
  /**
   * This list is mutable in the builder, and each buildPartial gives the message its own snapshot.
   */
  private java.util.List<java.lang.Integer> noAdDefaultIds_ = new java.util.ArrayList<java.lang.Integer>();
  private int noDefaultAds_ = 0;
  private int feedsSdkRender_ = 0;
  private YCModel$UserDemographic userDemographic_ = YCModel$UserDemographic.getDefaultInstance();

  private YCModel$MobadsRequest$Builder() {
  }

  /**
   * Called by newBuilderForType(parent). The parent is GeneratedMessage.BuilderParent, which is
   * protected to code outside a message class, so it is not kept: this builder hands out no
   * nested builders, so it has no changes to report to a parent.
   */
  YCModel$MobadsRequest$Builder(Object parent) {
  }

  static YCModel$MobadsRequest$Builder create() {
    return new YCModel$MobadsRequest$Builder();
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_MobadsRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$MobadsRequest.class, YCModel$MobadsRequest$Builder.class);
  }

  public YCModel$MobadsRequest getDefaultInstanceForType() {
    return YCModel$MobadsRequest.getDefaultInstance();
  }

  public YCModel$MobadsRequest build() {
    YCModel$MobadsRequest result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies the fields into a new message without the check for required fields. */
  public YCModel$MobadsRequest buildPartial() {
    YCModel$MobadsRequest result = new YCModel$MobadsRequest(this);
    result.adspacekey_ = adspacekey_;
    result.sdkVersion_ = sdkVersion_;
    result.app_ = app_;
    result.device_ = device_;
    result.network_ = network_;
    result.gps_ = gps_;
    result.clientIp_ = clientIp_;
    result.dbName_ = dbName_;
    // The fresh unmodifiable copy means later addAll calls on this builder cannot change a message
    // already built. It also stops callers from editing the message's list.
    result.noAdDefaultIds_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<java.lang.Integer>(noAdDefaultIds_));
    result.noDefaultAds_ = noDefaultAds_;
    result.feedsSdkRender_ = feedsSdkRender_;
    result.userDemographic_ = userDemographic_;
    result.bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  /** Set fields of other replace these, messages merge and lists append. */
  public YCModel$MobadsRequest$Builder mergeFrom(YCModel$MobadsRequest other) {
    // The shared default instance is skipped by identity, without reading its fields.
    if (other == YCModel$MobadsRequest.getDefaultInstance()) {
      return this;
    }
    if (other.hasAdspacekey()) {
      adspacekey_ = other.adspacekey_;
      bitField0_ |= 0x1;
    }
    if (other.hasSdkVersion()) {
      // If this builder has no version yet, the other's message is taken whole. Otherwise the two
      // are merged field by field through a temporary builder, and buildPartial skips the
      // initialization check, so this merge does not throw.
      sdkVersion_ = (bitField0_ & 0x2) == 0 ? other.sdkVersion_
          : YCModel$Version.newBuilder(sdkVersion_).mergeFrom(other.sdkVersion_).buildPartial();
      bitField0_ |= 0x2;
    }
    if (other.hasApp()) {
      app_ = (bitField0_ & 0x4) == 0 ? other.app_
          : YCModel$App.newBuilder(app_).mergeFrom(other.app_).buildPartial();
      bitField0_ |= 0x4;
    }
    if (other.hasDevice()) {
      device_ = (bitField0_ & 0x8) == 0 ? other.device_
          : YCModel$Device.newBuilder(device_).mergeFrom(other.device_).buildPartial();
      bitField0_ |= 0x8;
    }
    if (other.hasNetwork()) {
      network_ = (bitField0_ & 0x10) == 0 ? other.network_
          : YCModel$Network.newBuilder(network_).mergeFrom(other.network_).buildPartial();
      bitField0_ |= 0x10;
    }
    if (other.hasGps()) {
      // Example: this gps has only longitude 1.0 and the other has only latitude 2.0, so the
      // merged gps has both. Where both set the same field, the other's value wins.
      gps_ = (bitField0_ & 0x20) == 0 ? other.gps_
          : YCModel$Gps.newBuilder(gps_).mergeFrom(other.gps_).buildPartial();
      bitField0_ |= 0x20;
    }
    if (other.hasClientIp()) {
      clientIp_ = other.clientIp_;
      bitField0_ |= 0x40;
    }
    if (other.hasDbName()) {
      dbName_ = other.dbName_;
      bitField0_ |= 0x80;
    }
    // Ids are not de-duplicated: [3] merged with [3, 5] gives [3, 3, 5].
    noAdDefaultIds_.addAll(other.noAdDefaultIds_);
    if (other.hasNoDefaultAds()) {
      noDefaultAds_ = other.noDefaultAds_;
      bitField0_ |= 0x100;
    }
    if (other.hasFeedsSdkRender()) {
      feedsSdkRender_ = other.feedsSdkRender_;
      bitField0_ |= 0x200;
    }
    if (other.hasUserDemographic()) {
      userDemographic_ = (bitField0_ & 0x400) == 0 ? other.userDemographic_
          : YCModel$UserDemographic.newBuilder(userDemographic_).mergeFrom(other.userDemographic_).buildPartial();
      bitField0_ |= 0x400;
    }
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }

  public YCModel$MobadsRequest$Builder setAdspacekey(java.lang.String value) {
    bitField0_ |= 0x1;
    adspacekey_ = value;
    onChanged();
    return this;
  }

  /**
   * Replaces the whole version message, unlike mergeFrom, which combines it with any version
   * already set.
   */
  public YCModel$MobadsRequest$Builder setSdkVersion(YCModel$Version value) {
    bitField0_ |= 0x2;
    sdkVersion_ = value;
    onChanged();
    return this;
  }

  public YCModel$MobadsRequest$Builder setApp(YCModel$App value) {
    bitField0_ |= 0x4;
    app_ = value;
    onChanged();
    return this;
  }

  public YCModel$MobadsRequest$Builder setDevice(YCModel$Device value) {
    bitField0_ |= 0x8;
    device_ = value;
    onChanged();
    return this;
  }

  public YCModel$MobadsRequest$Builder setDbName(java.lang.String value) {
    bitField0_ |= 0x80;
    dbName_ = value;
    onChanged();
    return this;
  }

  public YCModel$MobadsRequest$Builder setNoDefaultAds(int value) {
    bitField0_ |= 0x100;
    noDefaultAds_ = value;
    onChanged();
    return this;
  }
}
