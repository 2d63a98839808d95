package com.lorvinex.services;

import android.app.IntentService;
import android.content.Intent;

import com.lorvinex.entity.AttachInfo;

import java.util.ArrayList;

/**
 * Downloads apps through UpdateService: the app's update (action update_application, extras
 * update_url and version) and the apps beside it (extra attach_infos, the checked ones).
 */
public class BDUpdateService extends IntentService {
	public static final String ACTION_UPDATE = "com.briterex.ttkvod.update_application";
	public static final String ACTION_ATTACH = "com.briterex.ttkvod.download_download_attach_app";

	public BDUpdateService() {
		super("BDUpdateService");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		if (ACTION_UPDATE.equals(intent.getAction())) {
			download(intent.getStringExtra("update_url"), null, null);
		}
		ArrayList<AttachInfo> attachInfos = (ArrayList<AttachInfo>) intent.getSerializableExtra("attach_infos");
		if (attachInfos != null) {
			for (AttachInfo attachInfo : attachInfos) {
				if (ACTION_ATTACH.equals(intent.getAction()) || attachInfo.getIscheck() == 1) {
					download(attachInfo.getAppurl(), attachInfo.getAppname(), attachInfo.getPackageName());
				}
			}
		}
	}

	private void download(String url, String name, String tag) {
		if (url == null) {
			return;
		}
		Intent intent = new Intent(this, UpdateService.class);
		intent.putExtra(UpdateService.DOWNLOAD_URL, url);
		intent.putExtra(UpdateService.DOWNLOAD_NAME, name);
		intent.putExtra(UpdateService.DOWNLOAD_TAG, tag);
		startService(intent);
	}
}
