/*
 * Serializable id and name for one channel; the name becomes a tab's text, and each channel gets
 * its own list page.
 */
package com.obmevia.zmtfeeds.api;

import java.io.Serializable;

/**
 * 频道信息
 */
public class ZMTNFChannelInfo implements Serializable {

    private String channelID;

    private String channelName;

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
