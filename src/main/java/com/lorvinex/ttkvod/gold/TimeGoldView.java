/*
 * Runs a per-second countdown and swaps its background between a counting state and a claimable
 * state. setTime stores the remaining seconds and start runs a Timer whose ticks decrement that
 * value on a background thread. Each tick posts a message to the handler, which updates the views
 * on the thread that created the view. Timer access is guarded by the view's monitor, so start and
 * stop can replace the timer safely while a tick is running.
 */
package com.lorvinex.ttkvod.gold;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.tools.ComputingTime;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时领取控件
 */

public class TimeGoldView extends RelativeLayout {

    TextView timeText;
    ImageView imageGetBg;
    /**
     * Written by the timer thread when a tick finds the countdown already at zero, and read from
     * other threads, hence volatile.
     */
    volatile boolean isEnd;

    public TimeGoldView(Context context) {
        super(context);
        init();
    }

    public TimeGoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeGoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.time_gold_layout, this);
        timeText = (TextView) view.findViewById(R.id.timeText);
        imageGetBg = (ImageView) view.findViewById(R.id.imageGetBg);
        // Field initializers such as handler run before the constructor body, so handler already
        // exists here; with time still 0 this sends message 0 and the view starts in the claimable
        // state.
        initTimeText();
    }

    public boolean isEnd() {
        return isEnd;
    }

    /**
     * 设置倒计时的总时间，格式：秒
     */
    public synchronized void setTime(int time) {
        // Only stores the value; nothing is redrawn until the next tick or handler message.
        this.time = time;
    }

    volatile int time;
    /**
     * 初始化时间显示
     */
    private void initTimeText() {
        if (time == 0) {
            handler.sendEmptyMessage(0);
        } else {
            String timeStr= ComputingTime.getInitTime("mm:ss", time);
            timeText.setText(timeStr);
        }
    }




    /**
     * 开始倒数
     */
    public synchronized void start() {
        // Cancelling first keeps at most one live timer, so calling start twice does not double
        // the countdown speed.
        stop();
        final Timer newTimer = new Timer();
        timer = newTimer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (TimeGoldView.this) {
                    // A tick that was already running when its timer was replaced or stopped finds
                    // a different or null timer and quits without touching time.
                    if (timer != newTimer) {
                        cancel();
                        return;
                    }
                    // For setTime(2): the tick at 0 s leaves 1, the tick at 1 s leaves 0 and its
                    // redraw already shows the claim state, and the tick at 2 s sets isEnd and
                    // stops the timer.
                    if (time == 0) {
                        isEnd=true;
                        handler.sendEmptyMessage(0);
                        cancel();
                        stop();
                    } else {
                        isEnd=false;
                        time--;
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        }, 0, 1000);
    }

    private Timer timer;

    Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 means finished and shows the claim background with empty text; any other
            // value means counting and re-renders the remaining time.
            if(msg.what==0){
                timeText.setText("");
                imageGetBg.setImageResource(R.drawable.home_time_get_bg);
            }else {
                imageGetBg.setImageResource(R.drawable.home_time_bg);
                initTimeText();
            }
        }
    };

    /**
     * 停止定时器
     */
    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     *计算定时器暂停后需要的时间
     */
    public int getInitTime(int nextTime){
        // Returns 0 when nextTime is 0; otherwise parses the "mm:ss" text from ComputingTime, so
        // "05:30" gives 330 seconds and a result of 3600 - 330 = 3270.
        int vr=0;
        if (nextTime!=0){
            //总共需要倒计时的时间
            String  initTime= ComputingTime.getInitTime("mm:ss", nextTime);
            //总共需要倒计时的时间（秒数）
            String[] split = initTime.split(":");
            int min = Integer.parseInt(split[0]);
            int sec = Integer.parseInt(split[1]);
            int totalSecondTime=min*60+sec;

            vr=3600-totalSecondTime;
        }
        return vr;
    }

}
