package com.pellabex.ads.entity;

/**
 * Builder of app_use_time.
 */
public final class AppTotal$app_use_time$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<AppTotal$app_use_time$Builder> {
  private int bitField0_;
  private java.lang.Object appKey_ = "";
  private long startTime_ = 0L;
  private long endTime_ = 0L;

  private AppTotal$app_use_time$Builder() {
  }

  /**
   * Called by newBuilderForType(parent). The parent is GeneratedMessage.BuilderParent, which is
   * protected to code outside a message class, so it is not kept: this builder hands out no
   * nested builders, so it has no changes to report to a parent.
   */
  AppTotal$app_use_time$Builder(Object parent) {
  }

  static AppTotal$app_use_time$Builder create() {
    return new AppTotal$app_use_time$Builder();
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return AppTotal.internal_static_com_pellabex_ads_entity_app_use_time_fieldAccessorTable
        .ensureFieldAccessorsInitialized(AppTotal$app_use_time.class, AppTotal$app_use_time$Builder.class);
  }

  public AppTotal$app_use_time getDefaultInstanceForType() {
    return AppTotal$app_use_time.getDefaultInstance();
  }

  public AppTotal$app_use_time build() {
    AppTotal$app_use_time result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies the fields into a new message without the check for required fields. */
  public AppTotal$app_use_time buildPartial() {
    AppTotal$app_use_time result = new AppTotal$app_use_time(this);
    result.appKey_ = appKey_;
    result.startTime_ = startTime_;
    result.endTime_ = endTime_;
    result.bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  /** Set fields of other replace these, messages merge and lists append. */
  public AppTotal$app_use_time$Builder mergeFrom(AppTotal$app_use_time other) {
    if (other == AppTotal$app_use_time.getDefaultInstance()) {
      return this;
    }
    if (other.hasAppKey()) {
      appKey_ = other.appKey_;
      bitField0_ |= 0x1;
    }
    if (other.hasStartTime()) {
      startTime_ = other.startTime_;
      bitField0_ |= 0x2;
    }
    if (other.hasEndTime()) {
      endTime_ = other.endTime_;
      bitField0_ |= 0x4;
    }
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }
}
