package com.lorvinex.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvinex.tools.CheckNetState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the network comes (onConnecting, with whether it is wifi) or goes
 * (onDisConnect). The application registers it for connectivity changes.
 */
public class NetStateBroadcast extends BroadcastReceiver implements com.lorvinex.event.EventBus {
	private final List<OnSocketConncetingListener> listeners = new CopyOnWriteArrayList<OnSocketConncetingListener>();

	public interface OnSocketConncetingListener {
		void onConnecting(boolean isWifi);

		void onDisConnect();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean connected = CheckNetState.isNetworkAvailable(context);
		boolean wifi = CheckNetState.isWifi(context);
		for (OnSocketConncetingListener listener : listeners) {
			if (connected) {
				listener.onConnecting(wifi);
			} else {
				listener.onDisConnect();
			}
		}
	}

	public void setOnSocketConncetingListener(OnSocketConncetingListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeOnSocketConncetingListener(OnSocketConncetingListener listener) {
		listeners.remove(listener);
	}

	/** Other name of setOnSocketConncetingListener. */
	public void addListener(OnSocketConncetingListener listener) {
		setOnSocketConncetingListener(listener);
	}

	/** Other name of removeOnSocketConncetingListener. */
	public void removeListener(OnSocketConncetingListener listener) {
		removeOnSocketConncetingListener(listener);
	}
}
