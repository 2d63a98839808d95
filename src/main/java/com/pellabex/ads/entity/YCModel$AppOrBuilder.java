/*
 * Read-only view of an app record: its key and package name as a String or as raw UTF-8 bytes, a
 * nested version, and a has check for each field.
 */
package com.pellabex.ads.entity;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface YCModel$AppOrBuilder extends MessageOrBuilder {

    String getAppKey();

    ByteString getAppKeyBytes();

    String getAppPackageName();

    ByteString getAppPackageNameBytes();

    YCModel$Version getAppVersion();

    YCModel$VersionOrBuilder getAppVersionOrBuilder();

    boolean hasAppKey();

    boolean hasAppPackageName();

    boolean hasAppVersion();
}
