/*
 * Collects Creative fields in a mutable form and turns them into YCModel$Creative messages.
 * Single-valued fields are recorded in bitField0_ when present, while the four string lists have
 * no bit and count by their contents. buildPartial hands every field to a new message and gives it
 * its own unmodifiable copy of each list. build adds the message's isInitialized check on top, and
 * mergeFrom folds another Creative in by overwriting present single values and appending its
 * lists.
 */
package com.pellabex.ads.entity;

/**
 * Builder of Creative.
 */
public final class YCModel$Creative$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<YCModel$Creative$Builder> {
  /**
   * Presence bits: 0x1 sourceUrl, 0x2 clickUrl, 0x4 clickType, 0x8 width, 0x10 height, 0x20 title,
   * 0x40 adText; the lists have no bit.
   */
  private int bitField0_;
  private java.lang.Object sourceUrl_ = "";
  private com.google.protobuf.LazyStringList sourceUrls_ = new com.google.protobuf.LazyStringArrayList();
  private java.lang.Object clickUrl_ = "";
  private com.google.protobuf.LazyStringList clickTrackUrl_ = new com.google.protobuf.LazyStringArrayList();
  private com.google.protobuf.LazyStringList impressionUrl_ = new com.google.protobuf.LazyStringArrayList();
  /**
   * A zero here with its bit clear means unset, while the same zero with the bit set is an
   * explicit value.
   */
  private int clickType_ = 0;
  private int width_ = 0;
  private int height_ = 0;
  private java.lang.Object title_ = "";
  private java.lang.Object adText_ = "";
  private com.google.protobuf.LazyStringList downloadComplete_ = new com.google.protobuf.LazyStringArrayList();

  private YCModel$Creative$Builder() {
  }

  /**
   * Called by newBuilderForType(parent). The parent is GeneratedMessage.BuilderParent, which is
   * protected to code outside a message class, so it is not kept: this builder hands out no
   * nested builders, so it has no changes to report to a parent.
   */
  YCModel$Creative$Builder(Object parent) {
  }

  static YCModel$Creative$Builder create() {
    return new YCModel$Creative$Builder();
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_Creative_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$Creative.class, YCModel$Creative$Builder.class);
  }

  public YCModel$Creative getDefaultInstanceForType() {
    return YCModel$Creative.getDefaultInstance();
  }

  public YCModel$Creative build() {
    YCModel$Creative result = buildPartial();
    // Whatever the message treats as required is judged by YCModel$Creative.isInitialized, not
    // here.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies the fields into a new message without the check for required fields. */
  public YCModel$Creative buildPartial() {
    YCModel$Creative result = new YCModel$Creative(this);
    result.sourceUrl_ = sourceUrl_;
    // Copying before wrapping detaches the message from this builder's list, so a later merge that
    // appends to sourceUrls_ cannot change a message already built.
    result.sourceUrls_ = new com.google.protobuf.UnmodifiableLazyStringList(
        new com.google.protobuf.LazyStringArrayList(sourceUrls_));
    result.clickUrl_ = clickUrl_;
    result.clickTrackUrl_ = new com.google.protobuf.UnmodifiableLazyStringList(
        new com.google.protobuf.LazyStringArrayList(clickTrackUrl_));
    result.impressionUrl_ = new com.google.protobuf.UnmodifiableLazyStringList(
        new com.google.protobuf.LazyStringArrayList(impressionUrl_));
    result.clickType_ = clickType_;
    result.width_ = width_;
    result.height_ = height_;
    result.title_ = title_;
    result.adText_ = adText_;
    result.downloadComplete_ = new com.google.protobuf.UnmodifiableLazyStringList(
        new com.google.protobuf.LazyStringArrayList(downloadComplete_));
    result.bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  /** Set fields of other replace these, messages merge and lists append. */
  public YCModel$Creative$Builder mergeFrom(YCModel$Creative other) {
    // Identity test: merging the shared default instance would change nothing, so it returns early
    // and skips onChanged.
    if (other == YCModel$Creative.getDefaultInstance()) {
      return this;
    }
    if (other.hasSourceUrl()) {
      sourceUrl_ = other.sourceUrl_;
      bitField0_ |= 0x1;
    }
    // Lists append rather than replace: builder [b] merged with [a] gives [b, a], and duplicates
    // are kept.
    sourceUrls_.addAll(other.sourceUrls_);
    if (other.hasClickUrl()) {
      clickUrl_ = other.clickUrl_;
      bitField0_ |= 0x2;
    }
    clickTrackUrl_.addAll(other.clickTrackUrl_);
    impressionUrl_.addAll(other.impressionUrl_);
    // Only the bit decides: an incoming clickType of 0 with its bit set replaces a held 3, but
    // with the bit clear the 3 stays.
    if (other.hasClickType()) {
      clickType_ = other.clickType_;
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
    if (other.hasTitle()) {
      title_ = other.title_;
      bitField0_ |= 0x20;
    }
    if (other.hasAdText()) {
      adText_ = other.adText_;
      bitField0_ |= 0x40;
    }
    downloadComplete_.addAll(other.downloadComplete_);
    // Unknown fields are merged as well, so data this code cannot name still survives a merge.
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }
}
