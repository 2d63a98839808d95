/*
 * Single entry point to the feed SDK's data calls. It delegates to a ZMTFeedsModelImpl and adapts
 * its callbacks to the SDK's public listener type. loadChannels saves the app config before asking
 * for channels. Ad events send a log and then notify that event's tracking URLs on a new thread.
 * sendGeneralLog reports the ZMTLogDAO counters and subtracts only what it sent.
 */
package com.obmevia.zmtfeeds.zmt;

import android.content.Context;

import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.listen.ZMTNFTHttpRequestListener;
import com.obmevia.zmtfeeds.model.AdTracking;
import com.obmevia.zmtfeeds.model.ZMTAppConfigInfo;
import com.obmevia.zmtfeeds.model.ZMTFeedsModel;
import com.obmevia.zmtfeeds.model.ZMTFeedsModelImpl;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;
import com.obmevia.zmtfeeds.model.ZMTNetResponseListener;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;

import java.util.ArrayList;

/**
 * 信息流 SDK 的数据入口：配置、频道、新闻分页、广告监测和统计日志。回调在网络线程上执行。
 */
public class ZMTNewsFeedsSDK {

    /** 广告监测事件：展示 */
    public static final int AD_EVENT_SHOW = 1;
    /** 广告监测事件：点击 */
    public static final int AD_EVENT_CLICK = 2;

    private static ZMTNewsFeedsSDK instance;

    private Context context;

    /**
     * Created with the instance, so all calls share one model.
     */
    private ZMTFeedsModel model = new ZMTFeedsModelImpl();

    private ZMTNewsFeedsSDK(Context context) {
        // The application context is kept, so the singleton does not keep the caller's Activity
        // alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used.
     */
    public static synchronized ZMTNewsFeedsSDK getInstance(Context context) {
        if (instance == null) {
            instance = new ZMTNewsFeedsSDK(context);
        }
        return instance;
    }

    /**
     * 先取应用配置（失败时沿用已保存的配置），再取频道列表
     */
    public void loadChannels(final ZMTNFTHttpRequestListener<ArrayList<ZMTNFChannelInfo>> listener) {
        model.netAppConfig(context, new ZMTNetResponseListener<ZMTAppConfigInfo>() {
            @Override
            public void onSuccess(ZMTAppConfigInfo result) {
                // Saved before netCatList starts, so the channel request and later readers see the
                // new timeout and settings.
                ZMTUserDAO.getInstance(context).setAppConfig(result);
                model.netCatList(context, wrap(listener));
            }

            @Override
            public void onFailure(int code, String msg) {
                // A config failure is not reported; channels are still requested with the stored
                // or default settings.
                model.netCatList(context, wrap(listener));
            }
        });
    }

    /**
     * 频道的第 page 页（从 1 开始），每页 count 条
     */
    public void loadNewsWithChannel(ZMTNFChannelInfo channel, int count, int page, ZMTNFTHttpRequestListener<ArrayList<ZMTNFNews>> listener) {
        // page counts from 1: page 3 with count 20 asks for offset 40, page 1 for offset 0. A page
        // of 0 would give a negative offset.
        model.netNewsList(context, (page - 1) * count, count, channel, wrap(listener));
    }

    /** 广告展示 */
    public void attachAd(ZMTNFAdInfo adInfo) {
        adEvent(adInfo, AD_EVENT_SHOW);
    }

    /** 广告点击 */
    public void clickAd(ZMTNFAdInfo adInfo) {
        adEvent(adInfo, AD_EVENT_CLICK);
    }

    // 上报广告行为日志，并在后台线程通知该事件的监测链接
    private void adEvent(ZMTNFAdInfo adInfo, int eventType) {
        if (adInfo == null) {
            return;
        }
        // Fire and forget: the null listener means neither success nor failure reaches the caller.
        model.netAdLogReturn(context, adInfo, eventType, null);
        final ArrayList<String> urls = new ArrayList<String>();
        if (adInfo.getAdTrackings() != null) {
            for (AdTracking tracking : adInfo.getAdTrackings()) {
                // Only trackings whose event type matches this event are used, and a tracking
                // without URLs is skipped.
                if (tracking.getEventType() == eventType && tracking.getUrls() != null) {
                    urls.addAll(tracking.getUrls());
                }
            }
        }
        if (urls.size() > 0) {
            // One new thread posts all the collected URLs one after another, so the caller's
            // thread does not wait for them.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (String url : urls) {
                        model.netPostWinNoticeUrlNews(context, url, null);
                    }
                }
            }).start();
        }
    }

    /**
     * 上报 ZMTLogDAO 里的访问次数和停留时长；成功后减去已上报的部分
     */
    public void sendGeneralLog() {
        final ZMTLogDAO logDAO = ZMTLogDAO.getInstance(context);
        // Snapshot taken before the request, because the counters can keep growing while it is in
        // flight.
        final int listPv = logDAO.getList_page_pv();
        final long listStay = logDAO.getList_page_stay();
        final int detailPv = logDAO.getDetail_page_pv();
        final long detailStay = logDAO.getDetail_page_stay();
        model.netGeneralLogReturn(context, new ZMTNetResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                // Subtracts the snapshot instead of zeroing, so views counted during the request
                // stay. For example, 5 list views are sent, 2 more arrive, and 7 - 5 leaves 2 for
                // the next send.
                synchronized (ZMTLogDAO.class) {
                    logDAO.setList_page_pv(logDAO.getList_page_pv() - listPv);
                    logDAO.setList_page_stay(logDAO.getList_page_stay() - listStay);
                    logDAO.setDetail_page_pv(logDAO.getDetail_page_pv() - detailPv);
                    logDAO.setDetail_page_stay(logDAO.getDetail_page_stay() - detailStay);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Adapts a public listener to the model's listener type and lets the caller pass null.
     */
    private static <T> ZMTNetResponseListener<T> wrap(final ZMTNFTHttpRequestListener<T> listener) {
        return new ZMTNetResponseListener<T>() {
            @Override
            public void onSuccess(T result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        };
    }
}
