/*
 * A centred vertical column on a white background, with a progress bar above a status text, built
 * in code without a layout resource.
 */
package com.qihoo.gamead.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shown while the wall's tabs load.
 */
public class OnlineLoadingView extends LinearLayout {

    public OnlineLoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // Adding the bar before the text puts it on top.
        addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("正在加载…");
        text.setTextColor(0xff666666);
        addView(text);
    }
}
