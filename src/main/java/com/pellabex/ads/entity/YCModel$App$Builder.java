package com.pellabex.ads.entity;

/**
 * Builder of App; all three fields are required by build().
 */
public final class YCModel$App$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<YCModel$App$Builder> {
  private int bitField0_;
  private YCModel$Version appVersion_ = YCModel$Version.getDefaultInstance();
  private java.lang.Object appKey_ = "";
  private java.lang.Object appPackageName_ = "";

  private YCModel$App$Builder() {
  }

  /**
   * Called by newBuilderForType(parent). The parent is GeneratedMessage.BuilderParent, which is
   * protected to code outside a message class, so it is not kept: this builder hands out no
   * nested builders, so it has no changes to report to a parent.
   */
  YCModel$App$Builder(Object parent) {
  }

  static YCModel$App$Builder create() {
    return new YCModel$App$Builder();
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_App_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$App.class, YCModel$App$Builder.class);
  }

  public YCModel$App getDefaultInstanceForType() {
    return YCModel$App.getDefaultInstance();
  }

  public YCModel$App build() {
    YCModel$App result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies the fields into a new message without the check for required fields. */
  public YCModel$App buildPartial() {
    YCModel$App result = new YCModel$App(this);
    result.appVersion_ = appVersion_;
    result.appKey_ = appKey_;
    result.appPackageName_ = appPackageName_;
    result.bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  /** Set fields of other replace these, messages merge and lists append. */
  public YCModel$App$Builder mergeFrom(YCModel$App other) {
    if (other == YCModel$App.getDefaultInstance()) {
      return this;
    }
    if (other.hasAppVersion()) {
      appVersion_ = (bitField0_ & 0x1) == 0 ? other.appVersion_
          : YCModel$Version.newBuilder(appVersion_).mergeFrom(other.appVersion_).buildPartial();
      bitField0_ |= 0x1;
    }
    if (other.hasAppKey()) {
      appKey_ = other.appKey_;
      bitField0_ |= 0x2;
    }
    if (other.hasAppPackageName()) {
      appPackageName_ = other.appPackageName_;
      bitField0_ |= 0x4;
    }
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }

  public YCModel$App$Builder setAppVersion(YCModel$Version value) {
    bitField0_ |= 0x1;
    appVersion_ = value;
    onChanged();
    return this;
  }

  public YCModel$App$Builder setAppKey(java.lang.String value) {
    bitField0_ |= 0x2;
    appKey_ = value;
    onChanged();
    return this;
  }

  public YCModel$App$Builder setAppPackageName(java.lang.String value) {
    bitField0_ |= 0x4;
    appPackageName_ = value;
    onChanged();
    return this;
  }
}
