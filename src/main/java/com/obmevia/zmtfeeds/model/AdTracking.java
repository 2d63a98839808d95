/*
 * Serializable pair of an event type code and the URLs for that event; an ad keeps a list of
 * these.
 */
package com.obmevia.zmtfeeds.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 广告监测：事件类型和要通知的链接
 */
public class AdTracking implements Serializable {

    /**
     * An int code; this class gives it no range or meaning.
     */
    private int eventType;

    private ArrayList<String> urls;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public ArrayList<String> getUrls() {
        return urls;
    }

    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }
}
