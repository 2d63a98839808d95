/*
 * Serializable holder for one ad in the feed, filled through its setters. The list row reads its
 * title, first image and app name. The creative type, update time, video URL, icons, material size
 * and phone number can be set but have no getter here.
 */
package com.obmevia.zmtfeeds.api;

import com.obmevia.zmtfeeds.model.AdTracking;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 信息流广告
 */
public class ZMTNFAdInfo implements Serializable {

    // 该条数据关联后台的请求id
    private String requestId;

    private String adId;

    private int creativeType;

    /**
     * Enum codes 1 and 2 (see ZNFAdInteractionType); nothing in this class sets it from a raw
     * number.
     */
    private ZNFAdInteractionType interactionType;

    private String landingUrl;

    /**
     * One of the four ZNFAdStyle layouts; the list adapter does not read it.
     */
    private ZNFAdStyle style;

    /**
     * Image URLs; the list row shows only index 0, and a null or empty list leaves the row without
     * an image.
     */
    private ArrayList<String> images;

    private String updateTime;

    // 广告监测链接
    private ArrayList<AdTracking> adTrackings;

    private String title;

    private String dpUrl;

    private String videoUrl;

    private ArrayList<String> icons;

    private long materialSize;

    /**
     * When empty, the row label is only the ad marker; otherwise the name comes before the marker.
     */
    private String appName;

    private String packageName;

    private String phoneNum;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public ZNFAdInteractionType getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(ZNFAdInteractionType interactionType) {
        this.interactionType = interactionType;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public ZNFAdStyle getStyle() {
        return style;
    }

    public void setStyle(ZNFAdStyle style) {
        this.style = style;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public ArrayList<AdTracking> getAdTrackings() {
        return adTrackings;
    }

    public void setAdTrackings(ArrayList<AdTracking> adTrackings) {
        this.adTrackings = adTrackings;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDpUrl() {
        return dpUrl;
    }

    public void setDpUrl(String dpUrl) {
        this.dpUrl = dpUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setIcons(ArrayList<String> icons) {
        this.icons = icons;
    }

    public void setMaterialSize(long materialSize) {
        this.materialSize = materialSize;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
