/*
 * Serializable settings bean for business-log upload: frequency, retry limit and keep interval;
 * flags for uploading device, network, GPS and app-list data and for clearing cached feeds; and
 * the address prefixes for image-set pictures and video thumbnails.
 */
package com.obmevia.zmtfeeds.model;

import java.io.Serializable;

public class ZMTBizLogBean implements Serializable {
	/**
	 * uploadTimer, maxRetryTimes and maxKeepInterval have no default beyond Java's zero, and no
	 * unit is fixed here.
	 */
	private int uploadTimer; // 上传频率
	private int maxRetryTimes; // 最大重试次数
	private long maxKeepInterval; // 最大保留间隔
	/**
	 * All five flags default to false until set.
	 */
	private boolean shouldUploadDevice = false; // 是否上传设备信息
	private boolean shouldUploadNetwork = false; // 是否上传网络信息
	private boolean shouldUploadGps = false; // 是否上传 GPS 信息
	private boolean shouldUploadAppList = false; // 是否上传 app 列表信息
	private boolean shouldClearCachedFeeds = false; // 是否清空缓存列表数据
	/**
	 * Both prefixes default to "https:", so prepending one to a scheme-relative address that
	 * starts with "//" yields an https address.
	 */
	private String imageURLPrefixOfImageSet = "https:"; // 新闻图集的图片地址前缀
	private String imageURLPrefixOfVideo = "https:";    // 新闻视频缩略图的地址前缀
	
	public int getUploadTimer() {
		return uploadTimer;
	}
	public void setUploadTimer(int uploadTimer) {
		this.uploadTimer = uploadTimer;
	}
	public int getMaxRetryTimes() {
		return maxRetryTimes;
	}
	public void setMaxRetryTimes(int maxRetryTimes) {
		this.maxRetryTimes = maxRetryTimes;
	}
	public long getMaxKeepInterval() {
		return maxKeepInterval;
	}
	public void setMaxKeepInterval(long maxKeepInterval) {
		this.maxKeepInterval = maxKeepInterval;
	}
	public boolean getShouldUploadDevice() {
		return shouldUploadDevice;
	}
	public void setShouldUploadDevice(boolean shouldUploadDevice) {
		this.shouldUploadDevice = shouldUploadDevice;
	}
	public boolean getShouldUploadNetwork() {
		return shouldUploadNetwork;
	}
	public void setShouldUploadNetwork(boolean shouldUploadNetwork) {
		this.shouldUploadNetwork = shouldUploadNetwork;
	}
	public boolean getShouldUploadGps() {
		return shouldUploadGps;
	}
	public void setShouldUploadGps(boolean shouldUploadGps) {
		this.shouldUploadGps = shouldUploadGps;
	}
	public boolean getShouldUploadAppList() {
		return shouldUploadAppList;
	}
	public void setShouldUploadAppList(boolean shouldUploadAppList) {
		this.shouldUploadAppList = shouldUploadAppList;
	}
	public boolean getShouldClearCachedFeeds() {
		return shouldClearCachedFeeds;
	}
	public void setShouldClearCachedFeeds(boolean shouldClearCachedFeeds) {
		this.shouldClearCachedFeeds = shouldClearCachedFeeds;
	}
	public String getImageURLPrefixOfImageSet() {
		return imageURLPrefixOfImageSet;
	}
	public void setImageURLPrefixOfImageSet(String imageURLPrefixOfImageSet) {
		this.imageURLPrefixOfImageSet = imageURLPrefixOfImageSet;
	}
	public String getImageURLPrefixOfVideo() {
		return imageURLPrefixOfVideo;
	}
	public void setImageURLPrefixOfVideo(String imageURLPrefixOfVideo) {
		this.imageURLPrefixOfVideo = imageURLPrefixOfVideo;
	}
}
