/*
 * Linear layout manager whose vertical scrolling can be switched off and on.
 */
package com.obmevia.zmtfeeds.view.refresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可临时禁止滑动的列表布局（加载数据时）
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // While disabled, the list ignores vertical drags and flings.
        return isScrollEnabled && super.canScrollVertically();
    }
}
