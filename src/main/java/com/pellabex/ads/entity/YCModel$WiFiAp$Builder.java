package com.pellabex.ads.entity;

/**
 * Builder of WiFiAp.
 */
public final class YCModel$WiFiAp$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<YCModel$WiFiAp$Builder> {
  private int bitField0_;
  private java.lang.Object apMac_ = "";
  private int rssi_ = 0;
  private com.google.protobuf.ByteString apName_ = com.google.protobuf.ByteString.EMPTY;
  private boolean isConnected_ = false;

  private YCModel$WiFiAp$Builder() {
  }

  /**
   * Called by newBuilderForType(parent). The parent is GeneratedMessage.BuilderParent, which is
   * protected to code outside a message class, so it is not kept: this builder hands out no
   * nested builders, so it has no changes to report to a parent.
   */
  YCModel$WiFiAp$Builder(Object parent) {
  }

  static YCModel$WiFiAp$Builder create() {
    return new YCModel$WiFiAp$Builder();
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_WiFiAp_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$WiFiAp.class, YCModel$WiFiAp$Builder.class);
  }

  public YCModel$WiFiAp getDefaultInstanceForType() {
    return YCModel$WiFiAp.getDefaultInstance();
  }

  public YCModel$WiFiAp build() {
    YCModel$WiFiAp result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies the fields into a new message without the check for required fields. */
  public YCModel$WiFiAp buildPartial() {
    YCModel$WiFiAp result = new YCModel$WiFiAp(this);
    result.apMac_ = apMac_;
    result.rssi_ = rssi_;
    result.apName_ = apName_;
    result.isConnected_ = isConnected_;
    result.bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  /** Set fields of other replace these, messages merge and lists append. */
  public YCModel$WiFiAp$Builder mergeFrom(YCModel$WiFiAp other) {
    if (other == YCModel$WiFiAp.getDefaultInstance()) {
      return this;
    }
    if (other.hasApMac()) {
      apMac_ = other.apMac_;
      bitField0_ |= 0x1;
    }
    if (other.hasRssi()) {
      rssi_ = other.rssi_;
      bitField0_ |= 0x2;
    }
    if (other.hasApName()) {
      apName_ = other.apName_;
      bitField0_ |= 0x4;
    }
    if (other.hasIsConnected()) {
      isConnected_ = other.isConnected_;
      bitField0_ |= 0x8;
    }
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }
}
