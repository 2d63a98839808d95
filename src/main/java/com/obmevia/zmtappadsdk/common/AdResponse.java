/*
 * Holds one parsed ad reply: an integer status, text and logo image URLs that start empty, and a
 * list of AdItem materials. getMaterials returns the stored list itself and setMaterials keeps the
 * caller's reference, so both sides share one list.
 */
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
	// 广告文字图片地址
	private String adTextUrl = "";
	// 广告标识图片地址
	private String adLogoUrl = "";

	private ArrayList<AdItem> materials = new ArrayList<AdItem>();

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public String getAdTextUrl()
	{
		return adTextUrl;
	}

	public void setAdTextUrl(String adTextUrl)
	{
		this.adTextUrl = adTextUrl;
	}

	public String getAdLogoUrl()
	{
		return adLogoUrl;
	}

	public void setAdLogoUrl(String adLogoUrl)
	{
		this.adLogoUrl = adLogoUrl;
	}

	public ArrayList<AdItem> getMaterials()
	{
		return materials;
	}

	public void setMaterials(ArrayList<AdItem> materials)
	{
		this.materials = materials;
	}

}
