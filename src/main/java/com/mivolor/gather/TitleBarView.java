/*
 * Lays out a back button pinned left, a menu button pinned right and a single-line centred title
 * filling the width between 64 dp side margins. It forwards button taps to one listener and
 * ignores them while none is set. newButton is shared with ActionSheetView so both build the same
 * kind of pressed-state text button.
 */
package com.mivolor.gather;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The browser's title bar: a back button, the page title and a menu button.
 */
public class TitleBarView extends RelativeLayout {

    public interface TitleBarListener {
        void onBackClick();

        void onMenuClick();
    }

    private TextView titleText;
    private TitleBarListener listener;

    public TitleBarView(Context context) {
        super(context);
        setBackgroundColor(0xff566cd2);

        TextView back = newButton(context, "返回", 0xff566cd2, 0xff3b4d9e, Color.WHITE);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onBackClick();
            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        addView(back, lp);

        TextView menu = newButton(context, "更多", 0xff566cd2, 0xff3b4d9e, Color.WHITE);
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onMenuClick();
            }
        });
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(menu, lp);

        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(17);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);
        // The title is centred on the whole bar, not between the buttons, and stays clear of them
        // only through these equal margins. Text longer than the space left ends in an ellipsis.
        int side = DisplayUtils.dpToPx(context, 64);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.leftMargin = side;
        lp.rightMargin = side;
        addView(titleText, lp);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setOnButtonClickListener(TitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * A text button whose background darkens while pressed.
     */
    static TextView newButton(Context context, String text, int normalColor, int pressedColor, int textColor) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(textColor);
        button.setGravity(Gravity.CENTER);
        int pad = DisplayUtils.dpToPx(context, 14);
        button.setPadding(pad, 0, pad, 0);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        // The empty state set matches any state, and a StateListDrawable uses the first entry that
        // matches. The pressed entry therefore has to be added before it, or it would never show.
        states.addState(new int[]{}, new ColorDrawable(normalColor));
        button.setBackgroundDrawable(states);
        // Makes the view take touches and enter the pressed state even before any click listener
        // is attached.
        button.setClickable(true);
        return button;
    }
}
