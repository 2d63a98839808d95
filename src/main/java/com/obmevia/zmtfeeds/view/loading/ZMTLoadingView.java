/*
 * A progress bar fixed in indeterminate mode, with a method to tint its spinner.
 */
package com.obmevia.zmtfeeds.view.loading;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的转圈
 */
public class ZMTLoadingView extends ProgressBar {

    public ZMTLoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public ZMTLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void setLoadingColor(int color) {
        // setIndeterminateTintList exists from API 21, and it applies one color to every state.
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
