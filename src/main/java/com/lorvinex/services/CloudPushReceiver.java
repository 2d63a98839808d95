/*
 * Receives push calls and messages and decides which reach the app. onHandleCall reads the integer
 * "type" from the JSON in the intent's body and passes type 1 on only while the "push_enable"
 * setting is on. onMessage hands a message's title and content to AppPushHelper, and
 * onNotificationOpened forwards the tapped notification's details there too.
 */
package com.lorvinex.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.tools.AppPushHelper;

import java.util.Map;

import org.json.JSONObject;

/**
 * 
* <p>Title:CloudPushReceiver.java </p>
* <p>Description:收到推送时，这里进行处理 </p>
*
 */
public class CloudPushReceiver extends MessageReceiver {
	private final String REC_TAG = CloudPushReceiver.class.getSimpleName();

	public CloudPushReceiver() {
	}

	@Override
	public void onNotification(Context context, String title, String summary,
			Map<String, String> extraMap) {
		if (extraMap != null) {
			for (Map.Entry<String, String> entry : extraMap.entrySet()) {
			}
		}
	}

	/**
	 * Defaults to true, so type-1 notifications keep showing until "push_enable" is stored as
	 * false.
	 */
	protected boolean passNotification(Context context) {
		return TTKVodConfig.getBooleanByKey("push_enable", true);
	}

	@Override
	public void onHandleCall(Context context, Intent intent) {
		try {
			String id = intent.getStringExtra("id");
			// With no id, or no body further down, the call is dropped and the parent receiver
			// never sees it.
			if (!TextUtils.isEmpty(id)) {
				String body = intent.getStringExtra("body");
				if (!TextUtils.isEmpty(body)) {
					int type = 0;
					try {
						// A body that isn't JSON or has no integer "type", e.g. {"type":"1x"},
						// ends the method here, so that notification is dropped rather than shown.
						JSONObject object = new JSONObject(body);
						type = object.getInt("type");
					} catch (Throwable e) {
						return;
					}

					switch (type) {
					case 1:
						if (passNotification(context)) {
							super.onHandleCall(context, intent);
						}
						break;
					// Any other type, such as 0 or 2, is passed on whatever the setting says.
					default:
						super.onHandleCall(context, intent);
					}
				}
			}
		} catch (Throwable e) {
			Log.e(REC_TAG, e.toString(), e);
		}
	}

	@Override
	public void onMessage(Context context, CPushMessage cPushMessage) {
		try {
			Log.i(REC_TAG, "收到一条推送消息 ：" + cPushMessage.getTitle()
					+ "******" + cPushMessage.getContent());
			AppPushHelper.appPush(cPushMessage.getTitle(),
					cPushMessage.getContent());
		} catch (Exception e) {
			Log.e(REC_TAG, e.toString());
		}
	}

	@Override
	public void onNotificationOpened(Context context, String title,
			String summary, String extraMap) {
		AppPushHelper.handlePushNotification(context, title, summary, extraMap);
	}
}
