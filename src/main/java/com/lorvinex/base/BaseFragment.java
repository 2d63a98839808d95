package com.lorvinex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The fragment base that also receives the app's own broadcasts (BaseActivity.sendTTKBroadcast)
 * in onTTKFragmentReceive until the fragment is destroyed.
 */
public abstract class BaseFragment extends com.lorvinex.basefragment.BaseFragment {
	private BroadcastReceiver ttkReceiver;

	public void registerTTKFragmentBroadcast(String action) {
		if (ttkReceiver == null) {
			ttkReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					onTTKFragmentReceive(context, intent);
				}
			};
		}
		LocalBroadcastManager.getInstance(baseActivity).registerReceiver(ttkReceiver, new IntentFilter(action));
	}

	protected void onTTKFragmentReceive(Context context, Intent intent) {
	}

	@Override
	public void onDestroy() {
		if (ttkReceiver != null) {
			LocalBroadcastManager.getInstance(baseActivity).unregisterReceiver(ttkReceiver);
			ttkReceiver = null;
		}
		super.onDestroy();
	}
}
