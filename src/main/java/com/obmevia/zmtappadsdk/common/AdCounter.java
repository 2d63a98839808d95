/*
 * Carries three integer settings (a space limit in MB, a retry interval in minutes and a remaining
 * cache-file count) with plain getters and setters, and PrefsStore persists values of the same
 * three kinds.
 */
package com.obmevia.zmtappadsdk.common;

/**
 * 广告计数器
 */
public final class AdCounter extends DeviceUtils {

	// 广告限制空间大小（MB）
	private int maxSpace = 0;
	// 广告请求重试时间间隔（分钟）
	private int retryInterval;
	// 缓存文件剩余条数
	private int surplusFileNum;

	/**
	 * All three values start at 0 until set.
	 */
	public int getMaxSpace() {
		return maxSpace;
	}

	public void setMaxSpace(int maxSpace) {
		this.maxSpace = maxSpace;
	}

	public int getRetryInterval() {
		return retryInterval;
	}

	public void setRetryInterval(int retryInterval) {
		this.retryInterval = retryInterval;
	}

	public int getSurplusFileNum() {
		return surplusFileNum;
	}

	public void setSurplusFileNum(int surplusFileNum) {
		this.surplusFileNum = surplusFileNum;
	}

}
