package com.pellabex.ads.entity;

/**
 * Builder of Ad.
 */
public final class YCModel$Ad$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<YCModel$Ad$Builder> {
  private int bitField0_;
  private java.lang.Object adSpacekey_ = "";
  private com.google.protobuf.ByteString htmlSnippet_ = com.google.protobuf.ByteString.EMPTY;
  private YCModel$Creative creativeInfo_ = YCModel$Creative.getDefaultInstance();
  private java.lang.Object advertiserLogo_ = "";

  private YCModel$Ad$Builder() {
  }

  /**
   * Called by newBuilderForType(parent). The parent is GeneratedMessage.BuilderParent, which is
   * protected to code outside a message class, so it is not kept: this builder hands out no
   * nested builders, so it has no changes to report to a parent.
   */
  YCModel$Ad$Builder(Object parent) {
  }

  static YCModel$Ad$Builder create() {
    return new YCModel$Ad$Builder();
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_Ad_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$Ad.class, YCModel$Ad$Builder.class);
  }

  public YCModel$Ad getDefaultInstanceForType() {
    return YCModel$Ad.getDefaultInstance();
  }

  public YCModel$Ad build() {
    YCModel$Ad result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies the fields into a new message without the check for required fields. */
  public YCModel$Ad buildPartial() {
    YCModel$Ad result = new YCModel$Ad(this);
    result.adSpacekey_ = adSpacekey_;
    result.htmlSnippet_ = htmlSnippet_;
    result.creativeInfo_ = creativeInfo_;
    result.advertiserLogo_ = advertiserLogo_;
    result.bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  /** Set fields of other replace these, messages merge and lists append. */
  public YCModel$Ad$Builder mergeFrom(YCModel$Ad other) {
    if (other == YCModel$Ad.getDefaultInstance()) {
      return this;
    }
    if (other.hasAdSpacekey()) {
      adSpacekey_ = other.adSpacekey_;
      bitField0_ |= 0x1;
    }
    if (other.hasHtmlSnippet()) {
      htmlSnippet_ = other.htmlSnippet_;
      bitField0_ |= 0x2;
    }
    if (other.hasCreativeInfo()) {
      creativeInfo_ = (bitField0_ & 0x4) == 0 ? other.creativeInfo_
          : YCModel$Creative.newBuilder(creativeInfo_).mergeFrom(other.creativeInfo_).buildPartial();
      bitField0_ |= 0x4;
    }
    if (other.hasAdvertiserLogo()) {
      advertiserLogo_ = other.advertiserLogo_;
      bitField0_ |= 0x8;
    }
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }

  public YCModel$Ad$Builder setAdSpacekey(java.lang.String value) {
    bitField0_ |= 0x1;
    adSpacekey_ = value;
    onChanged();
    return this;
  }

  public YCModel$Ad$Builder setHtmlSnippet(com.google.protobuf.ByteString value) {
    bitField0_ |= 0x2;
    htmlSnippet_ = value;
    onChanged();
    return this;
  }
}
