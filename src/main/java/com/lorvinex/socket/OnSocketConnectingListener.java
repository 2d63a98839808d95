package com.lorvinex.socket;

import com.lorvinex.broadcast.NetStateBroadcast;

/** A listener of the network state (the preview's name of NetStateBroadcast's listener). */
public interface OnSocketConnectingListener extends NetStateBroadcast.OnSocketConncetingListener {
}
