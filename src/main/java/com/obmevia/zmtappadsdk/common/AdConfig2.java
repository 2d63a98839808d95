/*
 * Holds one ad's creative data as plain mutable state: two numeric type codes, click, video and
 * package strings, a title and description, and three URL lists. String fields start as empty
 * strings and lists start as empty ArrayLists, so a fresh object returns no null until a setter
 * stores one. It extends DeviceUtils, which has only static members, so it inherits no instance
 * state.
 */
package com.obmevia.zmtappadsdk.common;

import java.util.ArrayList;

/**
 * ad config response
 */
public final class AdConfig2 extends DeviceUtils
{
	// 创意类型
	private int creativeType = 0;
	// 交互类型
	private int interactionType = 0;
	// 点击地址
	private String clickUrl = "";
	// 视频地址
	private String videoUrl = "";
	// 应用包名
	private String appPackage = "";
	// 广告标题
	private String adTitle = "";
	// 广告描述
	private String description = "";

	/**
	 * Each getter below returns the stored list itself, so a caller that adds to it changes this
	 * object directly.
	 */
	private ArrayList<String> winNoticeUrls = new ArrayList<String>();
	private ArrayList<String> imageSrcs = new ArrayList<String>();
	private ArrayList<String> iconSrcs = new ArrayList<String>();

	public int getCreativeType()
	{
		return creativeType;
	}

	public void setCreativeType(int creativeType)
	{
		this.creativeType = creativeType;
	}

	public int getInteractionType()
	{
		return interactionType;
	}

	public void setInteractionType(int interactionType)
	{
		this.interactionType = interactionType;
	}

	public String getClickUrl()
	{
		return clickUrl;
	}

	public void setClickUrl(String clickUrl)
	{
		this.clickUrl = clickUrl;
	}

	public String getVideoUrl()
	{
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl)
	{
		this.videoUrl = videoUrl;
	}

	public String getAppPackage()
	{
		return appPackage;
	}

	public void setAppPackage(String appPackage)
	{
		this.appPackage = appPackage;
	}

	public String getAdTitle()
	{
		return adTitle;
	}

	public void setAdTitle(String adTitle)
	{
		this.adTitle = adTitle;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public ArrayList<String> getWinNoticeUrls()
	{
		return winNoticeUrls;
	}

	/**
	 * Keeps the caller's list reference as is, so later changes through that reference show here,
	 * and passing null makes getWinNoticeUrls return null.
	 */
	public void setWinNoticeUrls(ArrayList<String> winNoticeUrls)
	{
		this.winNoticeUrls = winNoticeUrls;
	}

	public ArrayList<String> getImageSrcs()
	{
		return imageSrcs;
	}

	public void setImageSrcs(ArrayList<String> imageSrcs)
	{
		this.imageSrcs = imageSrcs;
	}

	public ArrayList<String> getIconSrcs()
	{
		return iconSrcs;
	}

	public void setIconSrcs(ArrayList<String> iconSrcs)
	{
		this.iconSrcs = iconSrcs;
	}

}
