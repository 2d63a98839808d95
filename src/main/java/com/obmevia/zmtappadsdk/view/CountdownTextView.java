/*
 * Text view that starts a six-second countdown showing the seconds left on a given TextView. When
 * the countdown ends, it changes that view's text and notifies an optional listener.
 */
package com.obmevia.zmtappadsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * ZMTAd 带倒计时的文本控件
 */

public final class CountdownTextView extends TextView{
    private TextCountdownTimer timer;

    private CountdownListener listener;

    public CountdownTextView(Context context) {
        super(context);
    }

    /**
     * The countdown text is written to the TextView passed in, which may be a different view from
     * this one.
     */
    public final void startCountdown(TextView textView) {
        timer = new TextCountdownTimer(textView);
        timer.start();
    }

    /**
     * Clearing the reference after cancel makes a second call do nothing.
     */
    public final void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public interface CountdownListener {
        public void onCountdownFinish();
    }

    final class TextCountdownTimer extends CountDownTimer {
        private TextView textView;

        public TextCountdownTimer(TextView textView) {
            // 6000 ms in total with a tick every 1000 ms.
            super(6000, 1000);
            this.textView = textView;
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Integer division rounds the seconds down; for example, 5999 ms left shows 5.
            textView.setText("跳过广告" + millisUntilFinished / 1000);
            textView.setClickable(true);
            textView.setTextColor(Color.parseColor("#ffffff"));
        }

        @Override
        public final void onFinish() {
            textView.setText("重新发送");
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setClickable(true);
            textView.requestFocus();
            // The listener is read when the countdown finishes, so one set after the timer starts
            // is still called.
            if (listener != null) {
                listener.onCountdownFinish();
            }
        }
    }
}
