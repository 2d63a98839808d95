package com.obmevia.zmtappadsdk.common;

import java.util.ArrayList;

/**
 * ad config response
 */
public final class AdConfig2 extends DeviceUtils
{
	// 广告类型
	private int adType = 0;
	// 显示次数
	private int showCount = 0;
	// app key
	private String appKey = "";
	// space key
	private String placementId = "";
	// 标题名称
	private String title = "";
	// 图片地址
	private String url = "";
	// app 图标地址
	private String iconUrl = "";

	/**
	 * The lists start empty, so getters return non-null until a setter passes null.
	 */
	private ArrayList<String> tagList = new ArrayList<String>();
	private ArrayList<String> keywordList = new ArrayList<String>();
	private ArrayList<String> blockList = new ArrayList<String>();

	public int getAdType()
	{
		return adType;
	}

	public void setAdType(int adType)
	{
		this.adType = adType;
	}

	public int getShowCount()
	{
		return showCount;
	}

	public void setShowCount(int showCount)
	{
		this.showCount = showCount;
	}

	public String getAppKey()
	{
		return appKey;
	}

	public void setAppKey(String appKey)
	{
		this.appKey = appKey;
	}

	public String getPlacementId()
	{
		return placementId;
	}

	public void setPlacementId(String placementId)
	{
		this.placementId = placementId;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getIconUrl()
	{
		return iconUrl;
	}

	public void setIconUrl(String iconUrl)
	{
		this.iconUrl = iconUrl;
	}

	/**
	 * Returns the live list; changes made by the caller change this config.
	 */
	public ArrayList<String> getTagList()
	{
		return tagList;
	}

	/**
	 * Stores the given reference without copying, so later changes to the caller's list show here.
	 */
	public void setTagList(ArrayList<String> tagList)
	{
		this.tagList = tagList;
	}

	public ArrayList<String> getKeywordList()
	{
		return keywordList;
	}

	public void setKeywordList(ArrayList<String> keywordList)
	{
		this.keywordList = keywordList;
	}

	public ArrayList<String> getBlockList()
	{
		return blockList;
	}

	public void setBlockList(ArrayList<String> blockList)
	{
		this.blockList = blockList;
	}

}
