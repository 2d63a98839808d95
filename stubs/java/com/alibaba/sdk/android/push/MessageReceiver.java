/*
 * Stand-in for Alibaba push's MessageReceiver (not served by any registry; a push service is not
 * rebuilt). A push arrives as a broadcast with the extras "id" and "body", a JSON object with
 * "title", "content" (or "summary") and an optional "ext" object. onReceive hands it to
 * onHandleCall, which calls onNotificationOpened for ACTION_NOTIFICATION_OPENED, onNotification
 * for ACTION_NOTIFICATION, and onMessage for any other action.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.RECEIVE_MESSAGE";
    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.RECEIVE_NOTIFICATION";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.NOTIFICATION_OPENED";

    @Override
    public void onReceive(Context context, Intent intent) {
        onHandleCall(context, intent);
    }

    public void onHandleCall(Context context, Intent intent) {
        JSONObject body;
        try {
            body = new JSONObject(intent.getStringExtra("body"));
        } catch (JSONException | NullPointerException e) {
            Log.w("MessageReceiver", "push without a JSON body");
            return;
        }
        String title = body.optString("title");
        String content = body.has("summary") ? body.optString("summary") : body.optString("content");
        JSONObject ext = body.optJSONObject("ext");
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, title, content, ext == null ? null : ext.toString());
        } else if (ACTION_NOTIFICATION.equals(intent.getAction())) {
            Map<String, String> extras = new HashMap<String, String>();
            if (ext != null) {
                for (Iterator<String> keys = ext.keys(); keys.hasNext();) {
                    String key = keys.next();
                    extras.put(key, ext.optString(key));
                }
            }
            onNotification(context, title, content, extras);
        } else {
            onMessage(context, new CPushMessage(intent.getStringExtra("id"), title, content));
        }
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    public void onMessage(Context context, CPushMessage message) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }
}
