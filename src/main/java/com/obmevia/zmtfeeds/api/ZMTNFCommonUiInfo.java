/*
 * Serializable holder that pairs a feed item's list of UI tags with the backend request id it
 * belongs to, set and read through plain accessors.
 */
package com.obmevia.zmtfeeds.api;

import com.obmevia.zmtfeeds.model.request.ZMTTag;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * 统一icon样式
 */
public class ZMTNFCommonUiInfo implements Serializable {

    // ui标签列表
    private ArrayList<ZMTTag> uiTags;

    // 该条数据关联后台的请求id
    private String requestId;

    public void setUiTags(ArrayList<ZMTTag> uiTags) {
        this.uiTags = uiTags;
    }

    public ArrayList<ZMTTag> getUiTags() {
        return uiTags;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
