/*
 * Gathers ad response fields, then copies them into a new MobadsResponse. Each scalar or string
 * setter stores its value and sets a presence bit, while ads are appended to a list that has no
 * bit. buildPartial snapshots the ad list. mergeFrom lets the other response's set fields win and
 * appends its ads after these.
 */
package com.pellabex.ads.entity;

/**
 * Builder of MobadsResponse.
 */
public final class YCModel$MobadsResponse$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<YCModel$MobadsResponse$Builder> {
  /**
   * Presence bits: 0x1 error code, 0x2 expiration time, 0x4 impression time, 0x8 width, 0x10
   * height, 0x20 ad type, 0x40 feeds ad type, 0x80 default code id, 0x100 default code, 0x200
   * third-ad flag.
   */
  private int bitField0_;
  private long errorCode_ = 0L;
  private java.util.List<YCModel$Ad> ads_ = new java.util.ArrayList<YCModel$Ad>();
  private long expirationTime_ = 0L;
  private int impressionTime_ = 0;
  private int width_ = 0;
  private int height_ = 0;
  private int adtype_ = 0;
  private int feedsAdtype_ = 0;
  private int defaultCodeId_ = 0;
  private java.lang.Object defaultCode_ = "";
  private int isThirdAd_ = 0;

  private YCModel$MobadsResponse$Builder() {
  }

  /**
   * Called by newBuilderForType(parent). The parent is GeneratedMessage.BuilderParent, which is
   * protected to code outside a message class, so it is not kept: this builder hands out no
   * nested builders, so it has no changes to report to a parent.
   */
  YCModel$MobadsResponse$Builder(Object parent) {
  }

  static YCModel$MobadsResponse$Builder create() {
    return new YCModel$MobadsResponse$Builder();
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_MobadsResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$MobadsResponse.class, YCModel$MobadsResponse$Builder.class);
  }

  public YCModel$MobadsResponse getDefaultInstanceForType() {
    return YCModel$MobadsResponse.getDefaultInstance();
  }

  public YCModel$MobadsResponse build() {
    YCModel$MobadsResponse result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies the fields into a new message without the check for required fields. */
  public YCModel$MobadsResponse buildPartial() {
    YCModel$MobadsResponse result = new YCModel$MobadsResponse(this);
    result.errorCode_ = errorCode_;
    // A fresh unmodifiable copy, so ads added to this builder later do not reach a response
    // already built.
    result.ads_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<YCModel$Ad>(ads_));
    result.expirationTime_ = expirationTime_;
    result.impressionTime_ = impressionTime_;
    result.width_ = width_;
    result.height_ = height_;
    result.adtype_ = adtype_;
    result.feedsAdtype_ = feedsAdtype_;
    result.defaultCodeId_ = defaultCodeId_;
    result.defaultCode_ = defaultCode_;
    result.isThirdAd_ = isThirdAd_;
    // A field set to 0, such as an error code of 0, still has its bit set in the built response.
    result.bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  /** Set fields of other replace these, messages merge and lists append. */
  public YCModel$MobadsResponse$Builder mergeFrom(YCModel$MobadsResponse other) {
    // The shared default instance is skipped by identity, so nothing is merged from it.
    if (other == YCModel$MobadsResponse.getDefaultInstance()) {
      return this;
    }
    if (other.hasErrorCode()) {
      errorCode_ = other.errorCode_;
      bitField0_ |= 0x1;
    }
    // The other's ads are appended in order after the ones already here. With two ads here and one
    // in other, the list holds three, with the other's ad last.
    ads_.addAll(other.ads_);
    if (other.hasExpirationTime()) {
      expirationTime_ = other.expirationTime_;
      bitField0_ |= 0x2;
    }
    if (other.hasImpressionTime()) {
      impressionTime_ = other.impressionTime_;
      bitField0_ |= 0x4;
    }
    if (other.hasWidth()) {
      width_ = other.width_;
      bitField0_ |= 0x8;
    }
    if (other.hasHeight()) {
      height_ = other.height_;
      bitField0_ |= 0x10;
    }
    if (other.hasAdtype()) {
      adtype_ = other.adtype_;
      bitField0_ |= 0x20;
    }
    if (other.hasFeedsAdtype()) {
      feedsAdtype_ = other.feedsAdtype_;
      bitField0_ |= 0x40;
    }
    if (other.hasDefaultCodeId()) {
      defaultCodeId_ = other.defaultCodeId_;
      bitField0_ |= 0x80;
    }
    if (other.hasDefaultCode()) {
      defaultCode_ = other.defaultCode_;
      bitField0_ |= 0x100;
    }
    if (other.hasIsThirdAd()) {
      isThirdAd_ = other.isThirdAd_;
      bitField0_ |= 0x200;
    }
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }

  public YCModel$MobadsResponse$Builder setErrorCode(long value) {
    // Overwrites any earlier code. A later mergeFrom from a response that sets an error code
    // overwrites it again.
    bitField0_ |= 0x1;
    errorCode_ = value;
    onChanged();
    return this;
  }

  public YCModel$MobadsResponse$Builder addAds(YCModel$Ad value) {
    // This only appends. Ads have no presence bit, and the same Ad may be added twice.
    ads_.add(value);
    onChanged();
    return this;
  }

  public YCModel$MobadsResponse$Builder setImpressionTime(int value) {
    bitField0_ |= 0x4;
    impressionTime_ = value;
    onChanged();
    return this;
  }

  public YCModel$MobadsResponse$Builder setAdtype(int value) {
    bitField0_ |= 0x20;
    adtype_ = value;
    onChanged();
    return this;
  }
}
