package com.pellabex.ads.entity;

/**
 * Builder of UserDemographic.
 */
public final class YCModel$UserDemographic$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<YCModel$UserDemographic$Builder> {
  private int bitField0_;
  private YCModel$UserDemographic$Gender gender_ = YCModel$UserDemographic$Gender.UNKNOWN;
  private int ageLow_ = 0;
  private int ageHigh_ = 999;
  private YCModel$UserDemographic$Education education_ = YCModel$UserDemographic$Education.EDU_UNKNOWN;

  private YCModel$UserDemographic$Builder() {
  }

  /**
   * Called by newBuilderForType(parent). The parent is GeneratedMessage.BuilderParent, which is
   * protected to code outside a message class, so it is not kept: this builder hands out no
   * nested builders, so it has no changes to report to a parent.
   */
  YCModel$UserDemographic$Builder(Object parent) {
  }

  static YCModel$UserDemographic$Builder create() {
    return new YCModel$UserDemographic$Builder();
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_UserDemographic_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$UserDemographic.class, YCModel$UserDemographic$Builder.class);
  }

  public YCModel$UserDemographic getDefaultInstanceForType() {
    return YCModel$UserDemographic.getDefaultInstance();
  }

  public YCModel$UserDemographic build() {
    YCModel$UserDemographic result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies the fields into a new message without the check for required fields. */
  public YCModel$UserDemographic buildPartial() {
    YCModel$UserDemographic result = new YCModel$UserDemographic(this);
    result.gender_ = gender_;
    result.ageLow_ = ageLow_;
    result.ageHigh_ = ageHigh_;
    result.education_ = education_;
    result.bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  /** Set fields of other replace these, messages merge and lists append. */
  public YCModel$UserDemographic$Builder mergeFrom(YCModel$UserDemographic other) {
    if (other == YCModel$UserDemographic.getDefaultInstance()) {
      return this;
    }
    if (other.hasGender()) {
      gender_ = other.gender_;
      bitField0_ |= 0x1;
    }
    if (other.hasAgeLow()) {
      ageLow_ = other.ageLow_;
      bitField0_ |= 0x2;
    }
    if (other.hasAgeHigh()) {
      ageHigh_ = other.ageHigh_;
      bitField0_ |= 0x4;
    }
    if (other.hasEducation()) {
      education_ = other.education_;
      bitField0_ |= 0x8;
    }
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }
}
