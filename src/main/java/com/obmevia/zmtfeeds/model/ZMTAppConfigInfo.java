/*
 * Read-only view of the app settings, with getters and no setters. The two interval fields count
 * seconds but use different types, int for the timeout and long for the refresh.
 */
package com.obmevia.zmtfeeds.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 应用配置（/v1/app/config 的响应），由 ZMTUserDAO.setAppConfig 保存
 */
public class ZMTAppConfigInfo implements Serializable {

    /**
     * The response status part of the config reply.
     */
    private ZMTBaseResponseInfo baseResponse;

    // 网络超时（秒）
    private int timeoutInterval;

    // 列表自动刷新间隔（秒）
    private long refreshInterval;

    // 详情页注入的 JS
    private ArrayList<ZMTConfigJsInDetailPage> jsInDetailPage;

    // 日志与图片地址前缀等设置
    private ZMTBizLogBean bizLog;

    public ZMTBaseResponseInfo getBaseResponse() {
        return baseResponse;
    }

    public int getTimeoutInterval() {
        return timeoutInterval;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public ArrayList<ZMTConfigJsInDetailPage> getJsInDetailPage() {
        return jsInDetailPage;
    }

    public ZMTBizLogBean getBizLog() {
        return bizLog;
    }
}
