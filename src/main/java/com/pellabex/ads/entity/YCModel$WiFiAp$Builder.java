/*
 * Collects the four fields of one Wi-Fi access point before they are frozen into a WiFiAp message.
 * Each set method stores a value and raises its bit in bitField0_. Each clear method lowers the
 * bit and restores the default. buildPartial copies values and bits into a new message, and
 * mergeFrom copies over only the fields whose bits are set in the other message, leaving this
 * builder's remaining values alone.
 */
package com.pellabex.ads.entity;

/**
 * Builder of WiFiAp.
 */
public final class YCModel$WiFiAp$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<YCModel$WiFiAp$Builder> {
  /**
   * Presence bits: 0x1 apMac, 0x2 rssi, 0x4 apName, 0x8 isConnected. buildPartial hands them to
   * the message unchanged, so they must match the message's has methods.
   */
  private int bitField0_;
  /**
   * Holds either a String from setApMac or a ByteString that mergeFrom copied from a parsed
   * message, which is why getApMac handles both.
   */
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
    // WiFiAp.isInitialized always returns true, so this check never throws for this type.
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
    // Merging the default instance would copy nothing, so it returns early without calling
    // onChanged.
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

  public boolean hasApMac() {
    return (bitField0_ & 0x1) == 0x1;
  }

  public java.lang.String getApMac() {
    // A ByteString is decoded here. The String is stored only when the bytes are valid UTF-8, so
    // invalid bytes stay as they were read and are decoded again on each call.
    java.lang.Object ref = apMac_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    }
    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
    java.lang.String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      apMac_ = s;
    }
    return s;
  }

  public YCModel$WiFiAp$Builder setApMac(java.lang.String value) {
    bitField0_ |= 0x1;
    apMac_ = value;
    onChanged();
    return this;
  }

  public YCModel$WiFiAp$Builder clearApMac() {
    // Clearing both drops the bit and restores the default, so a later build carries no field 1.
    bitField0_ &= ~0x1;
    apMac_ = "";
    onChanged();
    return this;
  }

  public boolean hasRssi() {
    return (bitField0_ & 0x2) == 0x2;
  }

  public int getRssi() {
    return rssi_;
  }

  public YCModel$WiFiAp$Builder setRssi(int value) {
    bitField0_ |= 0x2;
    rssi_ = value;
    onChanged();
    return this;
  }

  public YCModel$WiFiAp$Builder clearRssi() {
    bitField0_ &= ~0x2;
    rssi_ = 0;
    onChanged();
    return this;
  }

  public boolean hasApName() {
    return (bitField0_ & 0x4) == 0x4;
  }

  public com.google.protobuf.ByteString getApName() {
    return apName_;
  }

  public YCModel$WiFiAp$Builder setApName(com.google.protobuf.ByteString value) {
    bitField0_ |= 0x4;
    apName_ = value;
    onChanged();
    return this;
  }

  public YCModel$WiFiAp$Builder clearApName() {
    bitField0_ &= ~0x4;
    apName_ = com.google.protobuf.ByteString.EMPTY;
    onChanged();
    return this;
  }

  public boolean hasIsConnected() {
    return (bitField0_ & 0x8) == 0x8;
  }

  public boolean getIsConnected() {
    return isConnected_;
  }

  public YCModel$WiFiAp$Builder setIsConnected(boolean value) {
    bitField0_ |= 0x8;
    isConnected_ = value;
    onChanged();
    return this;
  }

  public YCModel$WiFiAp$Builder clearIsConnected() {
    bitField0_ &= ~0x8;
    isConnected_ = false;
    onChanged();
    return this;
  }
}
