/*
 * Read-only view of the six app_info fields, implemented by AppTotal$app_info: each has* method
 * reports presence, and each string field is available as a String or a ByteString.
 */
package com.pellabex.ads.entity;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface AppTotal$app_infoOrBuilder extends MessageOrBuilder {
   boolean hasImei();

   String getImei();

   ByteString getImeiBytes();

   boolean hasAppKey();

   String getAppKey();

   ByteString getAppKeyBytes();

   boolean hasAppStartTime();

   long getAppStartTime();

   boolean hasAppVersion();

   String getAppVersion();

   ByteString getAppVersionBytes();

   boolean hasDriveTypeName();

   String getDriveTypeName();

   ByteString getDriveTypeNameBytes();

   boolean hasOperatorName();

   String getOperatorName();

   ByteString getOperatorNameBytes();
}
