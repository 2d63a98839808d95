package com.lorvinex.tools;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.push.ADPushBody;
import com.lorvinex.entity.push.PushMessage;
import com.lorvinex.http.XyHttpManage;
import com.lorvinex.sql.model.PushModel;
import com.lorvinex.ttkvod.MainActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Pushed messages: a message's content is a JSON object {type, content} (type 1 comment, 2 update,
 * 3 system, 4 ad with its time, 5 chat), or plain text, a system message. It is stored for the
 * logged-in user through PushModel and posted, so MainActivity's and the My tab's badges count it.
 */
public class AppPushHelper {

	public static void appPush(String title, String content) {
		store(XyHttpManage.mApplication, title, content);
	}

	/** A tapped notification: its message is stored and the app opens. */
	public static void handlePushNotification(Context context, String title, String summary, String extraMap) {
		store(context, title, extraMap == null ? summary : extraMap);
		context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	static void store(Context context, String title, String content) {
		int type = 3;
		String text = content;
		JsonObject json = null;
		try {
			json = new Gson().fromJson(content, JsonObject.class);
		} catch (RuntimeException e) {
			// plain text
		}
		if (json != null && json.has("type")) {
			type = json.get("type").getAsInt();
			text = json.has("content") ? json.get("content").getAsString() : "";
		}
		PushMessage message;
		if (type == 4) {
			message = new PushMessage(4, 0, new ADPushBody(json.has("time") ? json.get("time").getAsInt() : 0));
		} else {
			message = new PushModel(context, TTKVodConfig.getUserId()).insert(type, title, text);
		}
		EventBus.getDefault().post(message);
	}
}
