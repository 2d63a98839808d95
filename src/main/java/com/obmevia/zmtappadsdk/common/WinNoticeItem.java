/*
 * Bean for one pending win notice, pairing loading and complete flags with a notice URL and an ad
 * key. DeviceUtils.saveWinNoticeItems and loadWinNoticeItems move it to and from JSON under the
 * keys isLoading, isComplete, win_notice_url and ad_key.
 */
package com.obmevia.zmtappadsdk.common;

/**
 * win notice item bean
 */
public final class WinNoticeItem
{
	private boolean loading;
	private boolean complete;
	private String winNoticeUrl;
	private String adKey;
	
	public boolean getLoading()
	{
		return loading;
	}

	public void setLoading(boolean loading)
	{
		this.loading = loading;
	}

	public boolean getComplete()
	{
		return complete;
	}

	public void setComplete(boolean complete)
	{
		this.complete = complete;
	}

	public String getWinNoticeUrl()
	{
		return winNoticeUrl;
	}

	public void setWinNoticeUrl(String winNoticeUrl)
	{
		this.winNoticeUrl = winNoticeUrl;
	}

	public String getAdKey()
	{
		return adKey;
	}

	public void setAdKey(String adKey)
	{
		this.adKey = adKey;
	}
	
}
