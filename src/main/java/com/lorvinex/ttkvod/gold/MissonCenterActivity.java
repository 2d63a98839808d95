/*
 * Shows the daily sign-in grid and the mission list, and tries to sign in unless today's sign-in
 * date is already stored. initialize builds one MissonInfo per entry of golds from the parallel
 * title, description and action arrays, then hands them to MissonAdapter. initView attaches both
 * adapters, then either signs in or goes straight to taskCenter. The result of taskCenter selects
 * the day in the sign grid. Per-user integer settings, keyed by a name plus the user id, hold the
 * last sign-in date and the row 5 watch toggle.
 */
package com.lorvinex.ttkvod.gold;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.AddGoldData;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.tools.ComputingTime;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MissonCenterActivity extends BaseActivity {

    public static final String IS_WATCH_VIDEO_OPEN = "isWatchVideoOpen";

    public static String IS_SHOW_WATCH = "isShowWatch";

    SignAdapter adapter;

    ListView listView;

    TextView signNumText;

    View helpBtn;

    GridView signGridView;

    MissonAdapter missonAdapter;

    /**
     * Taken from the launching intent, where 1 makes row 5 start with its description expanded.
     */
    int isShowWatch = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_misson_center;
    }

    /**
     * titles, desContents and actionTexts are indexed alongside golds, so only their first eight
     * entries become rows. MissonAdapter ties its click handling to these same indices.
     */
    String[] titles = {"邀请好友", "阅读头条", "开宝箱分享", "嗮收入", "唤醒好友", "看剧收益", "优质评论", "浏览广告", "打开App", "浏览影片", "使用时长",};

    int[] golds = {60, 145 * 100, 200, 50, 1000, 100, 100,100};

    String[] desContents = {"邀请6位好友奖励您60元，可立即提现!", "阅读头条资讯每60秒最高加10金币，超过60分钟还能额外奖励100金币，阅读越多奖励越多哦", "每天开宝箱赚金币，每隔4小时开启一次，开宝箱后参与分享，每天还能得最高288金币", "每天首次分享奖励50金币，需朋友们看到后才能拿到奖励，因此金币到账会有延迟。", "每成功唤醒一个好友奖励您1000金币，唤醒越多，奖励越多。", "每天看剧超过30分钟就有奖励，时间越长奖励越多，最多100金币。", "当您针对影片写出精彩影评时，小天会给出额外奖励哦。", "每天浏览一条广告奖励10金币，一条广告只算一次","每天打开App10次以上奖励30金币", "每天浏览10个以上影片奖励50金币", "每天使用时长超过30分钟奖励50金币"};

    String[] actionTexts = {"立即邀请", "去阅读", "开宝箱", "晒收入", "去唤醒", "", "","去浏览", "", "", ""};

    List<MissonInfo> lists = new ArrayList<>();

    @Override
    protected void initialize() {
        isShowWatch = getIntent().getIntExtra(IS_SHOW_WATCH, 0);
        adapter = new SignAdapter(that);

        for (int i = 0; i < golds.length; i++) {
            MissonInfo missonInfo = new MissonInfo();
            missonInfo.setGold(golds[i]);
            missonInfo.setTitle(titles[i]);
            missonInfo.setActionTitle(actionTexts[i]);
            missonInfo.setDesContent(desContents[i]);
            // Row 5 is the watch-video mission. Its toggle starts from the stored per-user flag
            // and its expanded state from isShowWatch.
            if (i == 5) {
                missonInfo.setIsCheckOpen(getWatchVideoOpen());
                missonInfo.setIsOpen(isShowWatch);
            }
            lists.add(missonInfo);
        }


        // initialize must have run before initView, which attaches this adapter to the list.
        missonAdapter = new MissonAdapter(that, lists);


    }


    public static int getWatchVideoOpen() {
        // The user id is appended to the key, so each user keeps a separate toggle.
        return TTKVodConfig.getIntByKey(IS_WATCH_VIDEO_OPEN + TTKVodConfig.getUserId());
    }

    public static void setWatchVideoOpen(int isOpen) {
        TTKVodConfig.setIntByKey(IS_WATCH_VIDEO_OPEN + TTKVodConfig.getUserId(), isOpen);
    }

    @Override
    protected void initView() {

        signGridView = findViewById(R.id.signGridView);
        signGridView.setAdapter(adapter);

        listView = findViewById(R.id.listView);
        listView.setAdapter(missonAdapter);
        listView.setDividerHeight(1);

        signNumText = findViewById(R.id.signNumText);

        helpBtn = findViewById(R.id.helpBtn);

        //今天已签到则直接加载任务中心，否则先签到
        if (ComputingTime.getCurDateTime() == TTKVodConfig.getIntByKey("signCenter" + TTKVodConfig.getUserId())) {
            taskCenter();
        } else {
            sign();
        }

        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SignHelpDialog.Builder(that).create().show();
            }
        });
    }

    private void sign() {
        GoldHttpManage.getInstance().sign(new AbstractHttpRepsonse() {
            @Override
            public void onSucces(Object response, boolean isCache) {

                AddGoldData addGoldData = (AddGoldData) response;
                // A failed sign-in still loads the task center, but no date is stored, so the next
                // visit tries to sign in again.
                if (addGoldData.getS() != 1) {
                    taskCenter();
                } else {
                    new TimeHelpDialog.Builder(that).setTitle("签到奖励").setGold(addGoldData.getD().getRet()).setHelp(false).create().show();
                    // Storing today's date makes later opens on the same day skip sign() and go
                    // straight to taskCenter.
                    TTKVodConfig.setIntByKey("signCenter" + TTKVodConfig.getUserId(), ComputingTime.getCurDateTime());
                    taskCenter();
                }

            }
        });
    }


    private void taskCenter() {
        GoldHttpManage.getInstance().taskCenter(new AbstractHttpRepsonse() {
            @Override
            public void onSucces(Object response, boolean isCache) {
                AddGoldData addGoldData = (AddGoldData) response;
                if (addGoldData.getS() != 1) {
                    showMsg(addGoldData.getErr_str());
                } else {
                    // The returned day count selects a cell in the sign grid and also fills the
                    // text, e.g. ret 3 gives 第3天签到成功.
                    adapter.setSelectPosition(addGoldData.getD().getRet());
                    signNumText.setText("第" + addGoldData.getD().getRet() + "天签到成功");
                }
            }
        });
    }


}
