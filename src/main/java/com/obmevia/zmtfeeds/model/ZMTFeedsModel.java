/*
 * Declares the feed SDK's server calls. Each takes a Context and reports through a
 * ZMTNetResponseListener.
 */
package com.obmevia.zmtfeeds.model;

import android.content.Context;

import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;

import java.util.ArrayList;

/**
 * 信息流服务端接口
 */
public interface ZMTFeedsModel {

    void netAppConfig(Context context, ZMTNetResponseListener<ZMTAppConfigInfo> listListener);

    void netCatList(Context context, ZMTNetResponseListener<ArrayList<ZMTNFChannelInfo>> listListener);

    /**
     * offset is the index of the first item and pageSize the item count; ZMTNewsFeedsSDK passes
     * (page - 1) * count as the offset.
     */
    void netNewsList(Context context, int offset, int pageSize, ZMTNFChannelInfo channelInfo, ZMTNetResponseListener<ArrayList<ZMTNFNews>> listListener);

    /**
     * ZMTNewsFeedsSDK passes a null listener here and to netPostWinNoticeUrlNews, so
     * implementations have to accept null.
     */
    void netAdLogReturn(Context context, ZMTNFAdInfo adInfo, int eventType, ZMTNetResponseListener<String> listListener);

    void netGeneralLogReturn(Context context, ZMTNetResponseListener<String> listListener);

    void netPostWinNoticeUrlNews(Context context, String newsUrl, ZMTNetResponseListener<Integer> listener);
}
