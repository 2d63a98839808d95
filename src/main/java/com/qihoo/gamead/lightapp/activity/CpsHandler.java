/*
 * Runs CpsAppActivity's result messages on the thread that owns it. Message 1 shows the tab list,
 * or becomes message 2 when the list is null or empty. Message 2 finishes the activity after 500
 * ms through FinishTask.
 */
package com.qihoo.gamead.lightapp.activity;

import android.os.Handler;
import android.os.Message;

import com.qihoo.gamead.TabInfo;

import java.util.List;

class CpsHandler extends Handler {
	
	final CpsAppActivity activity;

	CpsHandler(CpsAppActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			@SuppressWarnings("unchecked")
			List<TabInfo> tabs = (List<TabInfo>) msg.obj;

			if (tabs == null || tabs.size() == 0) {
				// Re-sent as failure so that an empty result closes the screen just like an error.
				sendEmptyMessage(2);
			} else {

				activity.showAdList(activity, tabs);
			}

			break;
		case 2:

			// Finishing waits 500 ms instead of happening at once.
			postDelayed(new FinishTask(this), 500);

			break;
		default:
			break;
		}
	}

}
