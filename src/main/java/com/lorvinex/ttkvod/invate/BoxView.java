/*
 * Shows a treasure box that counts down once a second and becomes openable at zero. A
 * java.util.Timer thread decrements time while holding this view's monitor, which is the same lock
 * setTime takes. It posts messages to a Handler that updates the views on the thread that built
 * the view. Callers set a wait with setTime, usually from getInitTime, and then call start; isEnd
 * turns true once the count is used up.
 */
package com.lorvinex.ttkvod.invate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterex.ttkvod.R;

import java.util.Timer;
import java.util.TimerTask;

public class BoxView extends RelativeLayout{

    TextView timeText;
    ImageView boxImage;
    View boxTipLayout;
    /**
     * Seconds left. setTime and the timer thread write it, and the handler reads it on the view
     * thread, so it is volatile.
     */
    volatile int time;
    /**
     * Set true by the timer when it finds time already at zero.
     */
    volatile boolean isEnd;

    public BoxView(Context context) {
        super(context);
        init();
    }

    public BoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates box_layout straight into this layout, then paints the state for the default time of
     * 0, so a new view starts openable.
     */
    private void init(){
        View view = View.inflate(getContext(), R.layout.box_layout,this);
        timeText = (TextView) view.findViewById(R.id.timeText);
        boxImage = (ImageView) view.findViewById(R.id.boxImage);
        boxTipLayout = view.findViewById(R.id.boxTipLayout);
        initTimeText();
    }

    public boolean isEnd(){
        return isEnd;
    }


    public synchronized void setTime(int time){
        this.time = time;
    }


    /**
     * Zero shows the ready icon, the tip and an enabled text; any other value shows formatSeconds
     * output with the tip gone and the text disabled.
     */
    private void initTimeText(){
        if(time == 0){
            timeText.setText("开宝箱");
            boxImage.setImageResource(R.drawable.box_can_open_icon);
            boxTipLayout.setVisibility(VISIBLE);
            timeText.setEnabled(true);
        }else {
            boxImage.setImageResource(R.drawable.box_can_not_open_icon);
            timeText.setText(formatSeconds(time));
            boxTipLayout.setVisibility(GONE);
            timeText.setEnabled(false);
        }
    }

    /**
     * Built without a Looper argument, so it runs on the thread that constructed the view. Message
     * 0 only swaps the text; message 1 repaints everything from the current time.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                timeText.setText("开宝箱");
            }else {
                initTimeText();
            }
        }
    };

    private Timer timer;
    public void start(){
        stop();
        // Kept in a local so the task cancels the timer it runs on, even after a later start has
        // replaced the field.
        final Timer current = new Timer();
        timer = current;
        current.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (BoxView.this) {
                    // Example with time 2: the ticks at 0 s and 1 s count down to 1 and 0 and
                    // repaint. The tick at 2 s finds 0, marks the end and stops both the task and
                    // the timer.
                    if(time == 0){
                        isEnd = true;
                        handler.sendEmptyMessage(0);
                        cancel();
                        current.cancel();
                    }else {
                        time--;
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        },0,1000);
    }


    public void stop(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    /**
     * lastOpenTime is a time in epoch seconds. Returns the seconds left of a 4-hour (14400 s) wait,
     * clamped to 0. Example: 3600 s ago gives 10800. A value of 0 or below means no wait.
     */
    public int getInitTime(int lastOpenTime){
        int time;
        if(lastOpenTime <= 0){
            time = 0;
        }else {
            int curTime = (int) (System.currentTimeMillis()/1000);
            // A lastOpenTime later than now makes haveTime negative, and the result then exceeds
            // 14400.
            int haveTime = (curTime - lastOpenTime);
            time = 4 * 3600 - haveTime;
            if(time <= 0){
                time = 0;
            }
        }
        return time;
    }

    /**
     * 把秒数格式化为 HH:mm:ss
     * @param times 秒
     */
    public static String formatSeconds(int times){
        // Example: 3725 gives hours 1, remainder 125, minutes 2 and seconds 5, so 01:02:05. Hours
        // above 99 print in full, as 100:00:00 for 360000.
        int hours = times / 3600;
        int remainder = times%3600;
        int minutes = remainder / 60;
        int seconds = remainder%60;
        String strTime = "";
        if(hours >= 0){
            if(hours <= 9){
                strTime += "0"+hours +":";
            }else{
                strTime += hours+":";
            }
        }
        if(minutes >= 0){
            if(minutes <= 9){
                strTime += "0"+minutes+":";
            }else{
                strTime += minutes+":";
            }
        }
        if(seconds >= 0){
            if(seconds <= 9){
                strTime += "0"+seconds;
            }else{
                strTime += seconds;
            }
        }
        return strTime;
    }
}
