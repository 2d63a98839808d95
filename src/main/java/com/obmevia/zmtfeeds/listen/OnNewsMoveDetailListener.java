/*
 * Receives the whole tapped entry; the feed screen passes the same listener to every channel page.
 */
package com.obmevia.zmtfeeds.listen;

import com.obmevia.zmtfeeds.api.ZMTNFNews;

/**
 * 设置后列表点击交给接入方处理，不再打开 SDK 的详情页
 */
public interface OnNewsMoveDetailListener {

    void onMoveListener(ZMTNFNews news);
}
