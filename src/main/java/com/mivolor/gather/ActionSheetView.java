/*
 * Builds a vertical stack of three full-width 48 dp buttons and maps a tap to a listener method by
 * the index each button was added with: 0 is refresh, 1 is copy URL, and anything else is cancel.
 * Taps do nothing until a listener is set. The sheet never hides itself, so closing it is left to
 * whoever owns it.
 */
package com.mivolor.gather;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The browser's bottom sheet: refresh, copy the page's URL, cancel.
 */
public class ActionSheetView extends LinearLayout {

    public interface ActionSheetListener {
        void onRefresh();

        void onCopyUrl();

        void onCancel();
    }

    private ActionSheetListener listener;

    public ActionSheetView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xffdddddd);
        addButton(context, "刷新", 0);
        addButton(context, "复制链接", 1);
        addButton(context, "取消", 2);
    }

    private void addButton(Context context, String text, final int which) {
        TextView button = TitleBarView.newButton(context, text, Color.WHITE, 0xffcccccc, 0xff333333);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                if (which == 0) {
                    listener.onRefresh();
                } else if (which == 1) {
                    listener.onCopyUrl();
                } else {
                    listener.onCancel();
                }
            }
        });
        // dpToPx scales the fixed height by density, so at density 3 each button is 144 pixels
        // tall.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 48));
        // the gap above cancel sets it apart from the actions
        lp.topMargin = DisplayUtils.dpToPx(context, which == 2 ? 6 : 1);
        addView(button, lp);
    }

    public void setOnBottomButtonClickListener(ActionSheetListener listener) {
        this.listener = listener;
    }
}
