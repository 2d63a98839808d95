package com.pellabex.ads.entity;

/**
 * Read-only view of Ad's fields, implemented by YCModel$Ad, so callers can read values without
 * depending on the concrete type. Each string field has a String getter and a ByteString getter.
 * Getters return defaults when unset, so use the has methods to test presence.
 */
public interface YCModel$AdOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    // optional string ad_spacekey = 1;
    /**
     * <code>optional string ad_spacekey = 1;</code>
     */
    boolean hasAdSpacekey();

    /**
     * <code>optional string ad_spacekey = 1;</code>
     */
    java.lang.String getAdSpacekey();

    /**
     * <code>optional string ad_spacekey = 1;</code>
     */
    com.google.protobuf.ByteString
    getAdSpacekeyBytes();

    // optional bytes html_snippet = 2;
    /**
     * <code>optional bytes html_snippet = 2;</code>
     */
    boolean hasHtmlSnippet();

    /**
     * <code>optional bytes html_snippet = 2;</code>
     */
    com.google.protobuf.ByteString getHtmlSnippet();

    // optional .com.pellabex.ads.entity.Creative creative_info = 3;
    /**
     * <code>optional .com.pellabex.ads.entity.Creative creative_info = 3;</code>
     */
    boolean hasCreativeInfo();

    /**
     * <code>optional .com.pellabex.ads.entity.Creative creative_info = 3;</code>
     */
    YCModel$Creative getCreativeInfo();

    /**
     * <code>optional .com.pellabex.ads.entity.Creative creative_info = 3;</code>
     */
    YCModel$CreativeOrBuilder getCreativeInfoOrBuilder();

    // optional string advertiser_logo = 5;
    /**
     * <code>optional string advertiser_logo = 5;</code>
     */
    boolean hasAdvertiserLogo();

    /**
     * <code>optional string advertiser_logo = 5;</code>
     */
    java.lang.String getAdvertiserLogo();

    /**
     * <code>optional string advertiser_logo = 5;</code>
     */
    com.google.protobuf.ByteString
    getAdvertiserLogoBytes();
}
