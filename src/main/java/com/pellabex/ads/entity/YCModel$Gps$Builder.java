/*
 * Collects Gps field values and their presence bits, then copies them into a new Gps message. Each
 * setter stores its value and sets a bit in bitField0_, and each clear method resets both. build()
 * and buildPartial() hand the values and the same bit mask to the new message, so the message's
 * has-methods answer as the builder's did. mergeFrom(Gps) copies only the fields the other message
 * has set.
 */
package com.pellabex.ads.entity;

/**
 * Builder of Gps.
 */
public final class YCModel$Gps$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<YCModel$Gps$Builder> {
  /**
   * Presence bits: 0x1 coordinate type, 0x2 longitude, 0x4 latitude, 0x8 timestamp. After
   * setLongitude and setTimestamp the mask is 0x2 | 0x8 = 0xA, so hasLatitude computes 0xA & 0x4 =
   * 0 and returns false.
   */
  private int bitField0_;
  /**
   * This is the same default as the message's initFields, so an unset field reads alike in builder
   * and message.
   */
  private YCModel$Gps$CoordinateType coordinateType_ = YCModel$Gps$CoordinateType.WGS84;
  private double longitude_ = 0D;
  private double latitude_ = 0D;
  private int timestamp_ = 0;

  private YCModel$Gps$Builder() {
  }

  /**
   * Called by newBuilderForType(parent). The parent is GeneratedMessage.BuilderParent, which is
   * protected to code outside a message class, so it is not kept: this builder hands out no
   * nested builders, so it has no changes to report to a parent.
   */
  YCModel$Gps$Builder(Object parent) {
  }

  static YCModel$Gps$Builder create() {
    return new YCModel$Gps$Builder();
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_Gps_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$Gps.class, YCModel$Gps$Builder.class);
  }

  public YCModel$Gps getDefaultInstanceForType() {
    return YCModel$Gps.getDefaultInstance();
  }

  public YCModel$Gps build() {
    // Gps.isInitialized always returns true, so this check never throws for Gps.
    YCModel$Gps result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies the fields into a new message without the check for required fields. */
  public YCModel$Gps buildPartial() {
    YCModel$Gps result = new YCModel$Gps(this);
    result.coordinateType_ = coordinateType_;
    result.longitude_ = longitude_;
    result.latitude_ = latitude_;
    result.timestamp_ = timestamp_;
    // The mask is copied as is, so a field set to its default value, such as longitude 0.0, still
    // counts as present and is written on output.
    result.bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  /** Set fields of other replace these, messages merge and lists append. */
  public YCModel$Gps$Builder mergeFrom(YCModel$Gps other) {
    // The shared default instance has no bits set, so merging it would change nothing, and the
    // identity check skips that work.
    if (other == YCModel$Gps.getDefaultInstance()) {
      return this;
    }
    if (other.hasCoordinateType()) {
      coordinateType_ = other.coordinateType_;
      bitField0_ |= 0x1;
    }
    if (other.hasLongitude()) {
      longitude_ = other.longitude_;
      bitField0_ |= 0x2;
    }
    if (other.hasLatitude()) {
      latitude_ = other.latitude_;
      bitField0_ |= 0x4;
    }
    if (other.hasTimestamp()) {
      timestamp_ = other.timestamp_;
      bitField0_ |= 0x8;
    }
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }

  public boolean hasCoordinateType() {
    return (bitField0_ & 0x1) == 0x1;
  }

  public YCModel$Gps$CoordinateType getCoordinateType() {
    return coordinateType_;
  }

  public YCModel$Gps$Builder setCoordinateType(YCModel$Gps$CoordinateType value) {
    bitField0_ |= 0x1;
    coordinateType_ = value;
    onChanged();
    return this;
  }

  public YCModel$Gps$Builder clearCoordinateType() {
    // Clearing drops the bit and restores the default, so the field is left out of the built
    // message and reads like one never set.
    bitField0_ &= ~0x1;
    coordinateType_ = YCModel$Gps$CoordinateType.WGS84;
    onChanged();
    return this;
  }

  public boolean hasLongitude() {
    return (bitField0_ & 0x2) == 0x2;
  }

  public double getLongitude() {
    return longitude_;
  }

  public YCModel$Gps$Builder setLongitude(double value) {
    bitField0_ |= 0x2;
    longitude_ = value;
    onChanged();
    return this;
  }

  public YCModel$Gps$Builder clearLongitude() {
    bitField0_ &= ~0x2;
    longitude_ = 0D;
    onChanged();
    return this;
  }

  public boolean hasLatitude() {
    return (bitField0_ & 0x4) == 0x4;
  }

  public double getLatitude() {
    return latitude_;
  }

  public YCModel$Gps$Builder setLatitude(double value) {
    bitField0_ |= 0x4;
    latitude_ = value;
    onChanged();
    return this;
  }

  public YCModel$Gps$Builder clearLatitude() {
    bitField0_ &= ~0x4;
    latitude_ = 0D;
    onChanged();
    return this;
  }

  public boolean hasTimestamp() {
    return (bitField0_ & 0x8) == 0x8;
  }

  public int getTimestamp() {
    return timestamp_;
  }

  public YCModel$Gps$Builder setTimestamp(int value) {
    bitField0_ |= 0x8;
    timestamp_ = value;
    onChanged();
    return this;
  }

  public YCModel$Gps$Builder clearTimestamp() {
    bitField0_ &= ~0x8;
    timestamp_ = 0;
    onChanged();
    return this;
  }
}
