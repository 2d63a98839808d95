package com.lorvinex.network;

import com.lorvinex.broadcast.NetStateBroadcast;

/** A listener of the network state (the player's name of NetStateBroadcast's listener). */
public interface ConnectionListener extends NetStateBroadcast.OnSocketConncetingListener {
}
