/*
 * Shows a list of reward ads with the user's gold balance, and credits gold when an ad is watched.
 * During view setup it checks login, installs a reward-video listener on TGSDK and requests the ad
 * list. The list response sets the balance and builds one view per ad. A click records the chosen
 * ad in clickAdInfo. Each credit request made through addGold adds the amount the server returns
 * to the shown balance.
 */
package com.lorvinex.ttkvod.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soulgame.sgsdk.tgsdklib.TGSDK;
import com.soulgame.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.briterex.ttkvod.R;
import com.lorvinex.ad.AdInfo;
import com.lorvinex.ad.TTKVodAdManage;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.AddGoldData;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.tools.AdData;
import com.lorvinex.tools.UserHelper;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WatchAdActivity extends BaseActivity {

    View walletBtn;
    TextView goldNumText;
    ViewGroup adLayout;
    /**
     * Ads from the server list followed by the configured gold ads. The list is cleared and
     * refilled on every list response that carries server data.
     */
    List<AdInfo> lists = new ArrayList<>();
    TTKVodAdManage ttkVodAdManage;
    View unLoginLayout;
    /**
     * Last clicked ad. The reward-video success callback reads it to build the credit flag. It is
     * null until the first click, and while it is null no credit is sent.
     */
    AdInfo clickAdInfo;
    /**
     * Balance shown in goldNumText. The list response sets it, and each successful credit raises
     * it locally, so 100 plus a returned 20 shows 120金币.
     */
    int gold;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_watch_ad;
    }

    @Override
    protected void initialize() {
        ttkVodAdManage = new TTKVodAdManage(that);
    }

    @Override
    protected void initView() {
        adLayout = (ViewGroup) findViewById(R.id.adLayout);
        unLoginLayout = findViewById(R.id.unLoginLayout);
        walletBtn = findViewById(R.id.walletBtn);
        goldNumText = (TextView) findViewById(R.id.goldNumText);

        // Shows or hides the login overlay before the rest of setup.
        checkLogin();

        unLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called with true rather than the false used by checkLogin; its return value is
                // ignored here.
                UserHelper.isLogin(that, true);
            }
        });

        walletBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTargetActivity(AdGoldListActivity.class);
            }
        });

        // 设置激励视频的回调
        TGSDK.setRewardVideoADListener(new ITGRewardVideoADListener() {
            @Override
            public void onADAwardSuccess(String s) {//激励视频成功
                debugError("WatchAdActivity onADAwardSuccess");
                // Credits the ad last clicked on this screen. With app id a1 and position id p2,
                // the flag sent is a1|p2.
                if (clickAdInfo != null) {
                    addGold(clickAdInfo.getApp_id() + "|" + clickAdInfo.getPosition_id());
                }
            }

            @Override
            public void onADAwardFailed(String result, String s1) {//激励视频失败
                debugError("WatchAdActivity onADAwardFailed result = " + result);
                debugError("WatchAdActivity onADAwardFailed error = " + s1);
            }
        });
        // The ad list is requested only after the reward listener is in place.
        requestEmit();
    }

    public void checkLogin() {
        if (!UserHelper.isLogin(that, false)) {
            unLoginLayout.setVisibility(View.VISIBLE);
        } else {
            unLoginLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so coming back from login hides the overlay.
        checkLogin();
    }

    @Override
    protected void onDestroy() {
        // The listener is set through a static TGSDK method. Clearing it before destruction keeps
        // later award callbacks away from this activity's views.
        TGSDK.setRewardVideoADListener(null);
        super.onDestroy();
    }


    /**
     * Sends the credit request for flag. Only a response with s equal to 1 shows the message and
     * adds getRet() to gold; any other response changes nothing.
     */
    private void addGold(String flag) {
        GoldHttpManage.getInstance().addWatchAdGold(flag, new AbstractHttpRepsonse() {
            @Override
            public void onSucces(Object object, boolean isCache) {
                AddGoldData addGoldData = (AddGoldData) object;
                if (addGoldData.getS() == 1) {
                    showMsg("观看广告成功，获得奖励");
                    gold = gold + addGoldData.getD().getRet();
                    goldNumText.setText(gold + "金币");
                }
            }
        });
    }


    /**
     * Loads the balance and the ad list. A response with s other than 1 leaves the screen
     * untouched.
     */
    private void requestEmit() {
        GoldHttpManage.getInstance().watchAdList(new AbstractHttpRepsonse() {
            @Override
            public void onSucces(Object object, boolean isCache) {
                AdData adData = (AdData) object;
                if (adData.getS() == 1) {
                    gold = adData.getD().getGold();
                    goldNumText.setText(adData.getD().getGold() + "金币");
                    if (adData.getD().getData() != null) {
                        // Clearing the list and the views first means a repeated response rebuilds
                        // the ad views instead of duplicating them. When the server data is null,
                        // the old views stay.
                        lists.clear();
                        lists.addAll(adData.getD().getData());
                        if (TTKVodConfig.getAdConfig().getGold_ad() != null) {
                            lists.addAll(TTKVodConfig.getAdConfig().getGold_ad());
                        }
                        adLayout.removeAllViews();
                        for (AdInfo adInfo : lists) {
                            ttkVodAdManage.showTTkAd(adLayout, adInfo, 0, new TTKVodAdManage.OnTTKAdClickListener() {
                                @Override
                                public void onClick(AdInfo adInfo) {
                                    clickAdInfo = adInfo;
                                    debugError("clickAdInfo = " + clickAdInfo);
                                    // An ad with no position id is credited at click time, with
                                    // its url as the flag. An ad that has a position id is
                                    // credited only through the reward-video success callback.
                                    if (TextUtils.isEmpty(adInfo.getPosition_id())) {
                                        addGold(adInfo.getUrl());
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }
}
