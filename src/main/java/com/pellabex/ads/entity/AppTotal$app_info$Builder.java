package com.pellabex.ads.entity;

/**
 * Builder of app_info.
 */
public final class AppTotal$app_info$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<AppTotal$app_info$Builder> {
  private int bitField0_;
  private java.lang.Object imei_ = "";
  private java.lang.Object appKey_ = "";
  private long appStartTime_ = 0L;
  private java.lang.Object appVersion_ = "";
  private java.lang.Object driveTypeName_ = "";
  private java.lang.Object operatorName_ = "";

  private AppTotal$app_info$Builder() {
  }

  /**
   * Called by newBuilderForType(parent). The parent is GeneratedMessage.BuilderParent, which is
   * protected to code outside a message class, so it is not kept: this builder hands out no
   * nested builders, so it has no changes to report to a parent.
   */
  AppTotal$app_info$Builder(Object parent) {
  }

  static AppTotal$app_info$Builder create() {
    return new AppTotal$app_info$Builder();
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return AppTotal.internal_static_com_pellabex_ads_entity_app_info_fieldAccessorTable
        .ensureFieldAccessorsInitialized(AppTotal$app_info.class, AppTotal$app_info$Builder.class);
  }

  public AppTotal$app_info getDefaultInstanceForType() {
    return AppTotal$app_info.getDefaultInstance();
  }

  public AppTotal$app_info build() {
    AppTotal$app_info result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies the fields into a new message without the check for required fields. */
  public AppTotal$app_info buildPartial() {
    AppTotal$app_info result = new AppTotal$app_info(this);
    result.imei_ = imei_;
    result.appKey_ = appKey_;
    result.appStartTime_ = appStartTime_;
    result.appVersion_ = appVersion_;
    result.driveTypeName_ = driveTypeName_;
    result.operatorName_ = operatorName_;
    result.bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  /** Set fields of other replace these, messages merge and lists append. */
  public AppTotal$app_info$Builder mergeFrom(AppTotal$app_info other) {
    if (other == AppTotal$app_info.getDefaultInstance()) {
      return this;
    }
    if (other.hasImei()) {
      imei_ = other.imei_;
      bitField0_ |= 0x1;
    }
    if (other.hasAppKey()) {
      appKey_ = other.appKey_;
      bitField0_ |= 0x2;
    }
    if (other.hasAppStartTime()) {
      appStartTime_ = other.appStartTime_;
      bitField0_ |= 0x4;
    }
    if (other.hasAppVersion()) {
      appVersion_ = other.appVersion_;
      bitField0_ |= 0x8;
    }
    if (other.hasDriveTypeName()) {
      driveTypeName_ = other.driveTypeName_;
      bitField0_ |= 0x10;
    }
    if (other.hasOperatorName()) {
      operatorName_ = other.operatorName_;
      bitField0_ |= 0x20;
    }
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }
}
