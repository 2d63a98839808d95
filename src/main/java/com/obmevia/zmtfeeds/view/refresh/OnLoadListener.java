/*
 * Called once per load-more; RefreshLayout waits for LoadMoreComplete before calling it again.
 */
package com.obmevia.zmtfeeds.view.refresh;

/**
 * 列表滑到底部加载下一页时调用
 */
public interface OnLoadListener {

    void onLoad();
}
