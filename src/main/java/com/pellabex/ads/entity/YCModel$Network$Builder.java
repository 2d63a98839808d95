package com.pellabex.ads.entity;

/**
 * Builder of Network.
 */
public final class YCModel$Network$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<YCModel$Network$Builder> {
  private int bitField0_;
  private YCModel$Network$ConnectionType connectionType_ = YCModel$Network$ConnectionType.CONNCTION_UNKNOWN;
  private YCModel$Network$OperatorType operatorType_ = YCModel$Network$OperatorType.UNKNOWN_OPERATOR;
  private java.lang.Object cellularId_ = "";
  private java.util.List<YCModel$WiFiAp> wifiAps_ = new java.util.ArrayList<YCModel$WiFiAp>();

  private YCModel$Network$Builder() {
  }

  /**
   * Called by newBuilderForType(parent). The parent is GeneratedMessage.BuilderParent, which is
   * protected to code outside a message class, so it is not kept: this builder hands out no
   * nested builders, so it has no changes to report to a parent.
   */
  YCModel$Network$Builder(Object parent) {
  }

  static YCModel$Network$Builder create() {
    return new YCModel$Network$Builder();
  }

  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return YCModel.internal_static_com_pellabex_ads_entity_Network_fieldAccessorTable
        .ensureFieldAccessorsInitialized(YCModel$Network.class, YCModel$Network$Builder.class);
  }

  public YCModel$Network getDefaultInstanceForType() {
    return YCModel$Network.getDefaultInstance();
  }

  public YCModel$Network build() {
    YCModel$Network result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Copies the fields into a new message without the check for required fields. */
  public YCModel$Network buildPartial() {
    YCModel$Network result = new YCModel$Network(this);
    result.connectionType_ = connectionType_;
    result.operatorType_ = operatorType_;
    result.cellularId_ = cellularId_;
    result.wifiAps_ = java.util.Collections.unmodifiableList(new java.util.ArrayList<YCModel$WiFiAp>(wifiAps_));
    result.bitField0_ = bitField0_;
    onBuilt();
    return result;
  }

  /** Set fields of other replace these, messages merge and lists append. */
  public YCModel$Network$Builder mergeFrom(YCModel$Network other) {
    if (other == YCModel$Network.getDefaultInstance()) {
      return this;
    }
    if (other.hasConnectionType()) {
      connectionType_ = other.connectionType_;
      bitField0_ |= 0x1;
    }
    if (other.hasOperatorType()) {
      operatorType_ = other.operatorType_;
      bitField0_ |= 0x2;
    }
    if (other.hasCellularId()) {
      cellularId_ = other.cellularId_;
      bitField0_ |= 0x4;
    }
    wifiAps_.addAll(other.wifiAps_);
    mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }
}
