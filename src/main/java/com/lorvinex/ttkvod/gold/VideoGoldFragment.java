/*
 * Shows how many minutes of video the user has watched and five reward tiers that can be claimed
 * once enough minutes have passed. requestEmit first reports watch time with addVideoTime and
 * then, if that succeeds, loads VideoGoldData, which initData and createView turn into the
 * progress bar, the total gold text and one inflated row per tier. Loads start from initView, from
 * onResume when the watch-video feature is open, and from every ShowGoldEventMessage posted on
 * EventBus. The isRequestTimer and isRequest flags keep overlapping report and claim requests from
 * being sent twice. A successful claim updates the cached data and the row in place, without
 * reloading.
 */
package com.lorvinex.ttkvod.gold;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.basefragment.BaseFragment;
import com.lorvinex.entity.AddGoldData;
import com.lorvinex.entity.BaseEntity;
import com.lorvinex.entity.VideoGoldData;
import com.lorvinex.entity.event.ShowGoldEventMessage;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.tools.UserHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频领取金币
 */

public class VideoGoldFragment extends BaseFragment {

    /**
     * Minute thresholds of the five tiers; goldValue and progressValue are read at the same index,
     * so all three arrays must keep the same length and order.
     */
    public static int[] timeValue2 = {30, 60, 90,120,180};
    int[] goldValue = {5, 5, 15,30,45};
    /**
     * Progress drawn when the matching threshold is reached; it falls as more tiers are reached.
     */
    int[] progressValue = {90, 70,50,30,10};


    View unLoginLayout, loginLayout, watchVideoLayout;
    ProgressBar progressBar;
    TextView timeText1, timeText2, timeText3, timeText4, timeText5, timeText6, timeText7;
    ViewGroup goldLayout1, goldLayout2, goldLayout3, goldLayout4, goldLayout5, goldLayout6, goldLayout7;

    View loginBtn,missCenterBtn;
    TextView goldNumText;
    ScrollView scrollView;

    List<TextView> textViews = new ArrayList<>();

    List<ViewGroup> layoutViews = new ArrayList<>();

    VideoGoldData videoGoldData;

    /**
     * isRequest guards claim clicks and isRequestTimer guards the watch-time report; both are set
     * before sending and cleared in the callbacks.
     */
    boolean isRequest, isRequestTimer;

    long lastRequestTime;

    /**
     * Index of the last tier whose threshold was reached, used to scroll that row into view.
     */
    int canGetIndex;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_gold;
    }

    @Override
    protected void initialize() {
        // Registered here and unregistered in onDestroy, so onEvent only runs while the fragment
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ShowGoldEventMessage eventMessage) {
        show();
    }

    @Override
    protected void initView() {

        unLoginLayout = findViewById(R.id.unLoginLayout);
        loginLayout = findViewById(R.id.loginLayout);
        watchVideoLayout = findViewById(R.id.watchVideoLayout);
        loginBtn = findViewById(R.id.loginBtn);
        missCenterBtn = findViewById(R.id.missCenterBtn);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        // Only rows 3 to 7 are bound, and their order in textViews and layoutViews must match the
        // tier order of timeValue2.
        timeText3 = (TextView) findViewById(R.id.timeText3);
        timeText4 = (TextView) findViewById(R.id.timeText4);
        timeText5 = (TextView) findViewById(R.id.timeText5);
        timeText6 = (TextView) findViewById(R.id.timeText6);
        timeText7 = (TextView) findViewById(R.id.timeText7);


        textViews.add(timeText3);
        textViews.add(timeText4);
        textViews.add(timeText5);
        textViews.add(timeText6);
        textViews.add(timeText7);


        goldLayout3 = (ViewGroup) findViewById(R.id.goldLayout3);
        goldLayout4 = (ViewGroup) findViewById(R.id.goldLayout4);
        goldLayout5 = (ViewGroup) findViewById(R.id.goldLayout5);
        goldLayout6 = (ViewGroup) findViewById(R.id.goldLayout6);
        goldLayout7 = (ViewGroup) findViewById(R.id.goldLayout7);

        layoutViews.add(goldLayout3);
        layoutViews.add(goldLayout4);
        layoutViews.add(goldLayout5);
        layoutViews.add(goldLayout6);
        layoutViews.add(goldLayout7);


        goldNumText = (TextView) findViewById(R.id.goldNumText);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserHelper.isLogin(baseActivity, true)) {

                }
            }
        });
        missCenterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseActivity, MissonCenterActivity.class);
                intent.putExtra(MissonCenterActivity.IS_SHOW_WATCH, 1);
                baseActivity.startActivity(intent);
            }
        });

        // The first load happens as soon as the views exist, whatever the login state is.
        requestEmit();
    }


    private void initData() {
        goldNumText.setText(videoGoldData.getD().getRet() + "金币");
        int time = videoGoldData.getD().getLookTimes();

        createView();
        // Fewer than 5 watched minutes fills the bar to 100; otherwise each reached threshold
        // overwrites the progress, so the last one reached wins: 95 minutes reaches 30, 60 and 90,
        // giving 50, and enables the first three time labels.
        if (time<5){
            progressBar.setProgress(100);
        }else {
            for (int i = 0; i < timeValue2.length; i++) {
                if (time >= timeValue2[i]) {
                    progressBar.setProgress(progressValue[i]);
                    textViews.get(i).setEnabled(true);
                }

            }
        }

        // Posted so that the layout pass has run and getTop returns the row's real position.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, layoutViews.get(canGetIndex).getTop());
            }
        });


    }

    private void createView() {
        // Details are read by the same index as the five layouts, so the server list must hold at
        // least five entries in tier order.
        int videoTime = videoGoldData.getD().getLookTimes();

        List<VideoGoldData.VideoGoldInfo> details = videoGoldData.getD().getDetails();

        for (int i = 0; i < layoutViews.size(); i++) {

            View convertView2 = baseActivity.getLayoutView(R.layout.item_video_gold_layout);

            final TextView textTitle = (TextView) convertView2.findViewById(R.id.textTitle);
            final TextView subText = (TextView) convertView2.findViewById(R.id.subText);

            final int index=i;

            final String goldNum=goldValue[i]+"金币";
            // For the first tier this builds "满30分钟领取5金币" and colours the part from "5金币" to the
            // end.
            final String title = "满"+timeValue2[i]+"分钟领取"+goldNum;
            final int gold=goldValue[i];

            textTitle.setText(

                    getSpannableString(title,R.color.gold_text_color,title.indexOf(goldNum),title.length()));

            // Minutes still missing for this tier; for example 40 watched minutes against the 60
            // tier gives 20, and only the digits of 20 are coloured.
            int time=timeValue2[i]-videoTime;
            if (time>0){
                subText.setEnabled(false);
                String str="再看"+time+"分钟";
                int firstIndex=str.indexOf(String.valueOf(time));

                subText.setText(getSpannableString(str,R.color.home_tab_selected,firstIndex,firstIndex+String.valueOf(time).length()));
                layoutViews.get(i).setBackgroundResource(R.drawable.item_video_gold_bg);


            }else {
                // Runs in tier order, so after the loop this holds the highest tier already
                // reached.
                canGetIndex=i;
                if (details.get(i).getIs_ok() == 1) {
                    subText.setEnabled(false);
                    subText.setText("已领取");
                    textTitle.setText(title);
                    textTitle.setTextColor(getResources().getColor(R.color.video_gold_get_color));
                    subText.setTextColor(getResources().getColor(R.color.video_gold_get_color));
                    layoutViews.get(i).setBackgroundResource(R.drawable.item_video_gold_bg);
                } else {
                    subText.setEnabled(true);
                    subText.setText("领取");
                    layoutViews.get(i).setBackgroundResource(R.drawable.item_video_gold_bg_true);
                }
            }


            // The server type of the tier is kept on the button and sent back when it is claimed.
            subText.setTag(details.get(i).getType());
            subText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   final int type=(int) v.getTag();
                    // The flag is cleared in onSucces, onError and onNetDisconnect.
                    if (!isRequest) {
                        isRequest = true;
                        GoldHttpManage.getInstance().addVideoGold(type, new AbstractHttpRepsonse() {
                            @Override
                            public void onSucces(Object result, boolean cache) {
                                isRequest = false;
                                AddGoldData addGoldData = (AddGoldData) result;
                                // Any status other than 1 shows the server's error text and leaves
                                // the row claimable.
                                if (addGoldData.getS() != 1) {
                                    baseActivity.showMsg(addGoldData.getErr_str());
                                } else {
                                    canGetIndex = 0;
                                    subText.setText("已领取");
                                    subText.setEnabled(false);

                                    textTitle.setText(title);
                                    textTitle.setTextColor(getResources().getColor(R.color.video_gold_get_color));
                                    subText.setTextColor(getResources().getColor(R.color.video_gold_get_color));

                                    // The cached entries are marked as claimed, so a later
                                    // createView from the same data draws this row as claimed.
                                    for (VideoGoldData.VideoGoldInfo videoGoldInfo : videoGoldData.getD().getDetails()) {
                                        if (type==videoGoldInfo.getType()){
                                            videoGoldInfo.setIs_ok(1);
                                        }
                                    }

                                    // Adds the tier's gold to the cached total locally instead of
                                    // reloading, so the shown total is only as correct as that
                                    // sum.
                                    videoGoldData.getD().setRet(videoGoldData.getD().getRet() + gold);
                                    goldNumText.setText(videoGoldData.getD().getRet() + "金币");
                                    layoutViews.get(index).setBackgroundResource(R.drawable.item_video_gold_bg);
                                }
                            }

                            @Override
                            public void onNetDisconnect() {
                                super.onNetDisconnect();
                                isRequest = false;
                            }

                            @Override
                            public void onError(String text) {
                                isRequest = false;
                                super.onError(text);
                            }

                        });
                    }

                }
            });




            // Clearing first means repeated loads replace each row's content instead of stacking
            // new copies.
            layoutViews.get(i).removeAllViews();
            layoutViews.get(i).addView(convertView2);
        }
    }

    /**
     * Colours the characters from start (inclusive) to end (exclusive) with a colour resource and
     * no underline; null input returns null.
     */
    private Spannable getSpannableString(String str, int colorId, int start, int end) {
        if (str == null) {
            return null;
        } else {
            SpannableString msp = new SpannableString(str);
            msp.setSpan(new CustomSpan(baseActivity, colorId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return msp;
        }
    }

    private void requestEmit() {
        // A report still flagged after 30 seconds is treated as lost, so its flag is cleared and a
        // new report may be sent; within 30 seconds a second call does nothing.
        if (System.currentTimeMillis() - lastRequestTime > 1000 * 30) {
            isRequestTimer = false;
        }
        if (!isRequestTimer) {
            lastRequestTime = System.currentTimeMillis();
            isRequestTimer = true;
            GoldHttpManage.getInstance().addVideoTime(new AbstractHttpRepsonse() {
                @Override
                public void onSucces(Object result, boolean cache) {
                    isRequestTimer = false;
                    BaseEntity baseEntity = (BaseEntity) result;
                    // The reward data is only loaded after the watch-time report succeeds with
                    // status 1, so the tiers reflect the time just sent.
                    if (baseEntity.getS() == 1) {
                        GoldHttpManage.getInstance().videoGold(new AbstractHttpRepsonse() {
                            @Override
                            public void onSucces(Object result, boolean cache) {
                                videoGoldData = (VideoGoldData) result;
                                if (videoGoldData.getS() != 1) {
                                    baseActivity.showMsg(videoGoldData.getErr_str());
                                } else {
                                    initData();
                                }
                            }

                        });
                    }
                }

                @Override
                public void onError(String text) {
                    isRequestTimer = false;
                    super.onError(text);
                }

                @Override
                public void onNetDisconnect() {
                    isRequestTimer = false;
                    super.onNetDisconnect();
                }
            });
        }
    }

    /**
     * Span used only for colouring: it draws the text in the given colour without underline, and
     * its click does nothing.
     */
    private class CustomSpan extends ClickableSpan {

        int color;
        Context context;

        public CustomSpan(Context context, int color) {
            this.context = context;
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(context.getResources().getColor(color));
        }
    }

    private void initLoginView() {
        // Exactly one of the three panels is made visible: the login prompt when signed out, the
        // watch-video panel when the feature flag is not 1, otherwise the reward panel, which also
        // starts a reload.
        if (!UserHelper.isLogin(baseActivity, false)) {
            unLoginLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            watchVideoLayout.setVisibility(View.GONE);
        } else {
            int openWatchVideo = MissonCenterActivity.getWatchVideoOpen();
            if (openWatchVideo!=1) {
                watchVideoLayout.setVisibility(View.VISIBLE);
                unLoginLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.GONE);
            } else {
                watchVideoLayout.setVisibility(View.GONE);
                unLoginLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
                requestEmit();

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume so the panels follow login changes made in other screens.
        initLoginView();
    }

    public void show(){
        requestEmit();
    }
}
