/*
 * Read-only view of app_use_time's app key and two times, each with a has* presence check.
 */
package com.pellabex.ads.entity;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface AppTotal$app_use_timeOrBuilder extends MessageOrBuilder {
   boolean hasAppKey();

   String getAppKey();

   ByteString getAppKeyBytes();

   boolean hasStartTime();

   long getStartTime();

   boolean hasEndTime();

   long getEndTime();
}
