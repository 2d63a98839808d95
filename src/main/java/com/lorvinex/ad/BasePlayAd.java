/*
 * Runs a timed sequence of ads over a container before playback. loadAds fills a stack from
 * PlayAdUtil.nativeList, and play starts a one-second Timer that allows five seconds per ad. Each
 * tick posts messages to handler, which swaps ad views into the container, updates the countdown
 * text and calls the OnPlayAdListener on start, stop and error. setAdsContainer must run before
 * the first tick reaches the handler, since the handler uses container. Subclasses supply load and
 * createAdView.
 */
package com.lorvinex.ad;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.Collections;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放广告的基类
 */
public abstract class BasePlayAd {

    final public int MSG_AD_SHOW = 11;
    final public int MSG_AD_STOP = 12;
    final public int MSG_AD_START = 13;
    final public int MSG_AD_ERROR = 14;
    final public int MSG_AD_UPTIME = 15;

    BaseActivity baseActivity;
    AdInfo adInfo;
    public Stack<Object> adDataRefStack;
    public RelativeLayout topLayout;
    OnPlayAdListener mOnPlayAdListener;
    int currentTime;
    Timer timer;
    /**
     * While true, ticks send nothing and do not decrement, so the countdown freezes while the
     * timer keeps running.
     */
    boolean isPause;

    TextView timeText;
    View goBack;
    public FrameLayout container;
    public View gdtIconImage;

    public BasePlayAd(BaseActivity baseActivity, AdInfo adInfo) {
        this.baseActivity = baseActivity;
        this.adInfo = adInfo;
        adDataRefStack = new Stack<>();
        topLayout = (RelativeLayout) baseActivity.getLayoutView(R.layout.play_ad_layout);
        timeText = (TextView) topLayout.findViewById(R.id.timeText);
        goBack = topLayout.findViewById(R.id.goBack);
        gdtIconImage = topLayout.findViewById(R.id.gdtIconImage);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.finish();
            }
        });
    }

    public void setOnPlayAdListener(OnPlayAdListener mOnPlayAdListener) {
        this.mOnPlayAdListener = mOnPlayAdListener;
    }


    public abstract void load();

    public abstract View createAdView(Object data);

    /**
     * Built without a Looper argument, it handles timer-thread messages on the looper of the
     * thread that constructs this object, where the view changes run.
     */
    public Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_AD_SHOW) {
                if (!adDataRefStack.empty()) {
                    Object data = adDataRefStack.pop();
                    // Assumes container holds only topLayout and at most one ad. With two
                    // children, the new ad goes to index 0 and the old one, now at index 1 and
                    // drawn above it, is removed 500 ms later.
                    if (container.getChildCount() == 2) {
                        baseActivity.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                container.removeViewAt(1);
                            }
                        }, 500);
                    }
                    View view = createAdView(data);
                    // Detaching through the parent stops addView from throwing for a view that
                    // already has one, but it clears every sibling too.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeAllViews();
                    }
                    container.addView(view, 0);
                }
            } else if (msg.what == MSG_AD_STOP) {
                timeText.setText("");
                // Removes the remaining ad at index 0, leaving topLayout.
                if (container.getChildCount() == 2) {
                    container.removeViewAt(0);
                }
                if (mOnPlayAdListener != null) {
                    mOnPlayAdListener.onStop();
                }
            } else if (msg.what == MSG_AD_START) {
                if (mOnPlayAdListener != null) {
                    mOnPlayAdListener.onShow();
                }
            } else if (msg.what == MSG_AD_ERROR) {
                if (mOnPlayAdListener != null) {
                    mOnPlayAdListener.onError();
                }
            } else if (msg.what == MSG_AD_UPTIME) {
                timeText.setText(msg.arg1 + "秒");
            }
        }

        private void removeAdFrame() {
        }
    };

    public void play() {
        if (!adDataRefStack.empty()) {
            // 每条广告展示 5 秒
            currentTime = adDataRefStack.size() * 5;
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!isPause) {
                        Message timeMsg = new Message();
                        timeMsg.what = MSG_AD_UPTIME;
                        timeMsg.arg1 = currentTime;
                        handler.sendMessage(timeMsg);
                        if (currentTime <= 0) {
                            cancel();
                            Message message = new Message();
                            message.what = MSG_AD_STOP;
                            handler.sendMessage(message);
                        } else if (currentTime % 5 == 0) {
                            Message message = new Message();
                            message.what = MSG_AD_SHOW;
                            message.arg1 = (currentTime / 5) - 1;
                            handler.sendMessage(message);
                        }
                        currentTime--;
                    }
                }
            }, 0, 1000);
            handler.sendEmptyMessage(MSG_AD_START);
        }
    }

    public void onDestory() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void onPause() {
        isPause = true;
    }

    public void onResume() {
        isPause = false;

    }

    public void setAdsContainer(FrameLayout container) {
        // Acts only on a new container: topLayout's old parent is emptied entirely, then topLayout
        // is added above the new container's children.
        if (this.container != container) {
            this.container = container;
            if (topLayout.getParent() != null) {
                ((ViewGroup) topLayout.getParent()).removeAllViews();
            }
            this.container.addView(topLayout);
        }
    }

    public interface OnPlayAdListener {
        void onStop();

        void onShow();

        void onError();
    }


    /**
     * With an empty stack, the shared nativeList is reversed in place and pushed, so its original
     * first item is popped first; because the reversal is in place, the shared list's order flips
     * on each such call. A null or empty list sends ERROR instead, and load always runs afterwards
     * to request more. With ads left, play restarts the countdown over the remainder.
     */
    public void loadAds() {
        if (adDataRefStack.empty() ) {
            if (PlayAdUtil.nativeList != null && PlayAdUtil.nativeList.size() != 0) {
                Collections.reverse(PlayAdUtil.nativeList);
                for (Object object : PlayAdUtil.nativeList) {
                    adDataRefStack.push(object);
                }
                play();
            } else {
                handler.sendEmptyMessage(MSG_AD_ERROR);
            }
            load();
        } else {
            play();
        }
    }

}
