package com.pellabex.ads.entity;

/**
 * Builder of Version.
 */
public final class YCModel$Version$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<YCModel$Version$Builder> {
  private int bitField0_;
  private int major_ = 0;
  private int minor_ = 0;
  private int micro_ = 0;

  private YCModel$Version$Builder() {
  }

  /**
   * Called by newBuilderForType(parent). The parent is GeneratedMessage.BuilderParent, which is
   * protected to code outside a message class, so it is not kept: this builder hands out no
   * nested builders, so it has no changes to report to a parent.
   */
  YCModel$Version$Builder(Object parent) {
  }

  static YCModel$Version$Builder create() {
    return new YCModel$Version$Builder();
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_Version_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$Version.class, YCModel$Version$Builder.class);
  }

  public YCModel$Version getDefaultInstanceForType() {
    return YCModel$Version.getDefaultInstance();
  }

  public YCModel$Version build() {
    YCModel$Version result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies the fields into a new message without the check for required fields. */
  public YCModel$Version buildPartial() {
    YCModel$Version result = new YCModel$Version(this);
    result.major_ = major_;
    result.minor_ = minor_;
    result.micro_ = micro_;
    result.bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  /** Set fields of other replace these, messages merge and lists append. */
  public YCModel$Version$Builder mergeFrom(YCModel$Version other) {
    if (other == YCModel$Version.getDefaultInstance()) {
      return this;
    }
    if (other.hasMajor()) {
      major_ = other.major_;
      bitField0_ |= 0x1;
    }
    if (other.hasMinor()) {
      minor_ = other.minor_;
      bitField0_ |= 0x2;
    }
    if (other.hasMicro()) {
      micro_ = other.micro_;
      bitField0_ |= 0x4;
    }
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }

  public YCModel$Version$Builder setMajor(int value) {
    bitField0_ |= 0x1;
    major_ = value;
    onChanged();
    return this;
  }

  public YCModel$Version$Builder setMinor(int value) {
    bitField0_ |= 0x2;
    minor_ = value;
    onChanged();
    return this;
  }

  public YCModel$Version$Builder setMicro(int value) {
    bitField0_ |= 0x4;
    micro_ = value;
    onChanged();
    return this;
  }
}
