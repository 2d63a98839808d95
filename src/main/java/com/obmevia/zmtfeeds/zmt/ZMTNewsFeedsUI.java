package com.obmevia.zmtfeeds.zmt;

import com.obmevia.zmtfeeds.fragment.ZMTNewsFragment;
import com.obmevia.zmtfeeds.listen.OnNewsMoveDetailListener;

import callback.ZMTFeedsCallback;

/**
 * 接入方的界面入口
 */
public class ZMTNewsFeedsUI {

    /**
     * 频道列表加新闻列表的 Fragment
     *
     * @param callback 频道加载成功或失败，可为 null
     * @param listener 不为 null 时列表点击交给它，SDK 不打开详情页
     */
    public static ZMTNewsFragment createFeedsFragment(ZMTFeedsCallback callback, OnNewsMoveDetailListener listener) {
        return ZMTNewsFragment.newInstance(callback, listener);
    }
}
