package com.obmevia.zmtfeeds.view.refresh;

/**
 * 下拉刷新或 AutoRefresh() 时调用
 */
public interface OnAutoRefreshListener {

    void refresh();
}
