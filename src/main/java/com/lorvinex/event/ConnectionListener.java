package com.lorvinex.event;

import com.lorvinex.broadcast.NetStateBroadcast;

/** A listener of the network state (the download screen's name of NetStateBroadcast's listener). */
public interface ConnectionListener extends NetStateBroadcast.OnSocketConncetingListener {
}
