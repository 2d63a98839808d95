package com.pellabex.ads.entity;

/**
 * Builder of Size.
 */
public final class YCModel$Size$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<YCModel$Size$Builder> {
  private int bitField0_;
  private int width_ = 0;
  private int height_ = 0;

  private YCModel$Size$Builder() {
  }

  /**
   * Called by newBuilderForType(parent). The parent is GeneratedMessage.BuilderParent, which is
   * protected to code outside a message class, so it is not kept: this builder hands out no
   * nested builders, so it has no changes to report to a parent.
   */
  YCModel$Size$Builder(Object parent) {
  }

  static YCModel$Size$Builder create() {
    return new YCModel$Size$Builder();
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_Size_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$Size.class, YCModel$Size$Builder.class);
  }

  public YCModel$Size getDefaultInstanceForType() {
    return YCModel$Size.getDefaultInstance();
  }

  public YCModel$Size build() {
    YCModel$Size result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies the fields into a new message without the check for required fields. */
  public YCModel$Size buildPartial() {
    YCModel$Size result = new YCModel$Size(this);
    result.width_ = width_;
    result.height_ = height_;
    result.bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  /** Set fields of other replace these, messages merge and lists append. */
  public YCModel$Size$Builder mergeFrom(YCModel$Size other) {
    if (other == YCModel$Size.getDefaultInstance()) {
      return this;
    }
    if (other.hasWidth()) {
      width_ = other.width_;
      bitField0_ |= 0x1;
    }
    if (other.hasHeight()) {
      height_ = other.height_;
      bitField0_ |= 0x2;
    }
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }

  public YCModel$Size$Builder setWidth(int value) {
    bitField0_ |= 0x1;
    width_ = value;
    onChanged();
    return this;
  }

  public YCModel$Size$Builder setHeight(int value) {
    bitField0_ |= 0x2;
    height_ = value;
    onChanged();
    return this;
  }
}
