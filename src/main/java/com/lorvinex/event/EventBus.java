package com.lorvinex.event;

import com.lorvinex.broadcast.NetStateBroadcast;

/** Tells its listeners of the network state (the download screen's name of NetStateBroadcast). */
public interface EventBus {
	void addListener(NetStateBroadcast.OnSocketConncetingListener listener);

	void removeListener(NetStateBroadcast.OnSocketConncetingListener listener);
}
