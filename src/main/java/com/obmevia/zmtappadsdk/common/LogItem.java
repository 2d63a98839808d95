/*
 * Bean for one pending log record, pairing loading and complete flags with a log type and an ad
 * key. DeviceUtils.saveLogItems and loadLogItems move it to and from JSON under the keys
 * isLoading, isComplete, log_type and ad_key.
 */
package com.obmevia.zmtappadsdk.common;

/**
 * log item bean
 */
public final class LogItem
{
	private boolean loading;
	private boolean complete;
	private String logType;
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

	public String getLogType()
	{
		return logType;
	}

	public void setLogType(String logType)
	{
		this.logType = logType;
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
