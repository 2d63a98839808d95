/*
 * Shows a message on the cache screen for ConnectionListener callbacks: on a non-Wi-Fi connection
 * only when the setting forbids caching off Wi-Fi, and on every disconnect.
 */
package com.lorvinex.ttkvod.download;

import com.lorvinex.event.ConnectionListener;
import com.lorvinex.ttkvod.setting.SettingActivity;

/** Tells the cache screen's user when the network stops the caching. */
public class DownloadListener implements ConnectionListener {
	private final DownloadActivity activity;

	public DownloadListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnecting(boolean isWifi) {
		if (!isWifi && !SettingActivity.isUnWIFICache()) {
			activity.showMsg("当前不是WiFi网络，缓存已暂停");
		}
	}

	@Override
	public void onDisConnect() {
		activity.showMsg("网络已断开");
	}
}
