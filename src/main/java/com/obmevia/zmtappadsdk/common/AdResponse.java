package com.obmevia.zmtappadsdk.common;

import com.obmevia.zmtappadsdk.request.AdItem;

import java.util.ArrayList;

/**
 * 广告返回
 */
public final class AdResponse extends DeviceUtils
{
	// 返回状态
	private int status;
	// 广告id
	private String adId = "";
	// 广告名称
	private String adName = "";

	/**
	 * Starts empty, so getMaterials is non-null unless setMaterials passes null.
	 */
	private ArrayList<AdItem> materials = new ArrayList<AdItem>();

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public String getAdId()
	{
		return adId;
	}

	public void setAdId(String adId)
	{
		this.adId = adId;
	}

	public String getAdName()
	{
		return adName;
	}

	public void setAdName(String adName)
	{
		this.adName = adName;
	}

	public ArrayList<AdItem> getMaterials()
	{
		return materials;
	}

	/**
	 * Stores the given list reference without copying it.
	 */
	public void setMaterials(ArrayList<AdItem> materials)
	{
		this.materials = materials;
	}

}
